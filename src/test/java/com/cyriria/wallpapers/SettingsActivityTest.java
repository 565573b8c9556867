/*
 * Confirms that the wallpaper service's metadata names SettingsActivity as its settings screen,
 * and that opening that activity forwards to WallpaperSetting and finishes itself.
 */
package com.cyriria.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void wallpapersSettingsActivityOpensWallpaperSettingAndFinishes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Finds this package's wallpaper service through the standard wallpaper service intent.
        // GET_META_DATA is needed so that WallpaperInfo can read the wallpaper XML naming the
        // settings activity; get(0) fails if the package declares no such service.
        ResolveInfo service = app.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName()),
                PackageManager.GET_META_DATA).get(0);
        String settings = new WallpaperInfo(app, service).getSettingsActivity();
        assertEquals(SettingsActivity.class.getName(), settings);

        // Only create is run, so the forward and the finish both happen in onCreate.
        Activity activity = Robolectric.buildActivity(Class.forName(settings).asSubclass(Activity.class)).create().get();
        assertEquals(WallpaperSetting.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
