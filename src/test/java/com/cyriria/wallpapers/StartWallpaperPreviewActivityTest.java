/*
 * Checks that the preview launcher starts the main menu and the system live wallpaper picker aimed
 * at this app's service, and finishes itself during create.
 */
package com.cyriria.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartWallpaperPreviewActivityTest {

    @Test
    public void opensMenuThenLiveWallpaperPreviewOfOwnServiceAndFinishes() {
        Application app = RuntimeEnvironment.getApplication();
        StartWallpaperPreviewActivity activity =
                Robolectric.buildActivity(StartWallpaperPreviewActivity.class).create().get();
        // Robolectric hands back the started activities latest first.
        Intent preview = shadowOf(app).getNextStartedActivity();
        // The change-live-wallpaper action, together with the component extra, opens the system
        // preview for that one service.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(new ComponentName(app, LiveWallpaperService.class),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // Read second, so the menu was started before the preview.
        assertEquals(Mainmenu.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
