/*
 * Opens the preference-based settings screen and checks it lists exactly six preferences, under
 * the same keys the wallpaper service seeds. It then drives one list preference through its dialog
 * to show that the choice is saved as a string.
 */
package com.cyriria.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingPreferecneTest {

    @Test
    public void showsTheSixOptionsAndStoresAChange() {
        SettingPreferecne screen = Robolectric.buildActivity(SettingPreferecne.class).setup().get();
        PreferenceScreen preferences = screen.getPreferenceScreen();
        assertEquals(6, preferences.getPreferenceCount());
        for (String key : new String[] {"unity_rain_on", "unity_autochange", "unity_names_on",
                "unity_toucheffect_on", "unity_waterdrop_on", "unity_clock_powermanament"}) {
            // Passing the key as the message names the missing preference when the check fails.
            assertNotNull(key, preferences.findPreference(key));
        }

        // The sixth row is power management; pick its third choice.
        shadowOf(screen.getListView()).performItemClick(5);
        // Idling lets the row tap open the list dialog before the latest dialog is read.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking position 2 is expected to store the string "2", so the stored value follows the
        // position in the list.
        shadowOf(dialog.getListView()).performItemClick(2);
        ShadowLooper.idleMainLooper();
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("unity_clock_powermanament", null));
    }
}
