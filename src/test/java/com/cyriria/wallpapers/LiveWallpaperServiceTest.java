/*
 * Checks that creating the wallpaper service seeds six string preferences with their defaults and
 * can still hand out an engine. It also checks that the seeding leaves an already stored value
 * alone. Both tests read the app's default shared preferences, the store the service writes to.
 */
package com.cyriria.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void createWritesPreferenceDefaultsThenStartsWallpaperEngine() {
        LiveWallpaperService service = Robolectric.buildService(LiveWallpaperService.class).create().get();
        assertEquals("1", prefs.getString("unity_rain_on", null));
        assertEquals("0", prefs.getString("unity_autochange", null));
        assertEquals("0", prefs.getString("unity_names_on", null));
        assertEquals("1", prefs.getString("unity_toucheffect_on", null));
        assertEquals("1", prefs.getString("unity_waterdrop_on", null));
        assertEquals("0", prefs.getString("unity_clock_powermanament", null));
        // onCreateEngine is called directly after create, and only a non-null engine is checked.
        assertNotNull(service.onCreateEngine());
    }

    @Test
    public void storedValuesAreNotOverwrittenByDefaults() {
        // commit writes synchronously, so "0" is in place before the service's onCreate runs;
        // waterdrop was never stored, so it still receives its default "1".
        prefs.edit().putString("unity_rain_on", "0").commit();
        Robolectric.buildService(LiveWallpaperService.class).create();
        assertEquals("0", prefs.getString("unity_rain_on", null));
        assertEquals("1", prefs.getString("unity_waterdrop_on", null));
    }
}
