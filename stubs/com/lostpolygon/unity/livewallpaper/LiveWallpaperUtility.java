// Stand-in for the Unity live-wallpaper library's utility: opens the system's live-wallpaper preview
// of the wallpaper service that the calling app's own package declares.
package com.lostpolygon.unity.livewallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;

import java.util.List;

public final class LiveWallpaperUtility {
    private LiveWallpaperUtility() {
    }

    /** The flag is taken for the library's signature; this stand-in has no use for it. */
    public static void openWallpaperPreview(Activity activity, boolean flag) {
        Intent query = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(activity.getPackageName());
        List<ResolveInfo> services = activity.getPackageManager().queryIntentServices(query, 0);
        if (services.isEmpty()) {
            return;
        }
        ComponentName service = new ComponentName(activity.getPackageName(), services.get(0).serviceInfo.name);
        Intent preview = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        preview.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, service);
        activity.startActivity(preview);
    }
}
