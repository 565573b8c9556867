/*
 * Drives the custom settings screen: five on/off options, the power-management choice dialog, the
 * reset, about and store dialogs and rows, the banner and back. OPTIONS ties each row to its
 * checkmark view, preference key and default; an option counts as on when its checkmark is
 * VISIBLE. Values are stored as the strings "1" and "0". Each change should also log a
 * preferenceChanged notice, which told from MainmenuTest looks for.
 */
package com.cyriria.wallpapers;

import static com.cyriria.wallpapers.MainmenuTest.told;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSettingTest {
    // row, checkmark, key, default
    private static final Object[][] OPTIONS = {
            {R.id.layout_rain, R.id.rain_checkbox, "unity_rain_on", "1"},
            {R.id.layout_autochange, R.id.autochange_checkbox, "unity_autochange", "0"},
            {R.id.layout_names, R.id.names_checkbox, "unity_names_on", "0"},
            {R.id.layout_Toucheffect, R.id.toucheffect_checkbox, "unity_toucheffect_on", "1"},
            {R.id.layout_waterdrop, R.id.waterdrop_checkbox, "unity_waterdrop_on", "1"}};

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * Each call builds a fresh screen run through setup, so it reads whatever the test stored
     * beforehand.
     */
    private WallpaperSetting open() {
        return Robolectric.buildActivity(WallpaperSetting.class).setup().get();
    }

    /**
     * An option is on only when its checkmark view is VISIBLE; INVISIBLE and GONE both count as
     * off.
     */
    private static boolean checked(WallpaperSetting screen, Object[] option) {
        return screen.findViewById((Integer) option[1]).getVisibility() == View.VISIBLE;
    }

    @Test
    public void optionsShowDefaultsAndATapFlipsStoredValueAndCheckmark() {
        WallpaperSetting screen = open();
        for (Object[] option : OPTIONS) {
            String key = (String) option[2];
            // The expected state comes from the default, since nothing was stored before the
            // screen opened.
            boolean on = option[3].equals("1");
            assertEquals(key, on, checked(screen, option));
            screen.findViewById((Integer) option[0]).performClick();
            // A tap flips the stored string: for example, rain goes from its default "1" to "0",
            // and autochange goes from "0" to "1".
            assertEquals(key, on ? "0" : "1", prefs.getString(key, null));
            assertEquals(key, !on, checked(screen, option));
            assertTrue(key, told(key));
        }
    }

    @Test
    public void storedValueOtherThanOneShowsOffAndATapTurnsItOn() {
        // Any value other than "1", here "2", shows as off, and the tap then writes "1" instead of
        // "0".
        prefs.edit().putString("unity_rain_on", "2").commit();
        WallpaperSetting screen = open();
        assertFalse(checked(screen, OPTIONS[0]));
        screen.findViewById(R.id.layout_rain).performClick();
        assertEquals("1", prefs.getString("unity_rain_on", null));
        assertTrue(checked(screen, OPTIONS[0]));
    }

    /**
     * Taps the power-management row and returns its dialog after checking that it shows with its
     * title.
     */
    private AlertDialog openPowerDialog(WallpaperSetting screen) {
        screen.findViewById(R.id.layout_powermangment).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Power Management", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void powerManagementPreselectsStoredValueAndStoresTheChoice() {
        prefs.edit().putString("unity_clock_powermanament", "1").commit();
        AlertDialog dialog = openPowerDialog(open());
        // A stored "1" preselects position 1, so the stored string maps straight onto the list
        // position.
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        // Picking position 2 stores "2" and closes the dialog without any button press.
        shadowOf(dialog.getListView()).performItemClick(2);
        assertEquals("2", prefs.getString("unity_clock_powermanament", null));
        assertTrue(told("unity_clock_powermanament"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void powerManagementOtherValueSelectsThirdAndCancelStoresNothing() {
        prefs.edit().putString("unity_clock_powermanament", "5").commit();
        AlertDialog dialog = openPowerDialog(open());
        // "5" matches no position, so the dialog falls back to checking position 2, the third
        // item.
        assertEquals(2, dialog.getListView().getCheckedItemPosition());
        // The positive button only closes the dialog; the stored "5" is left as it was.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dismissal go through before the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals("5", prefs.getString("unity_clock_powermanament", null));
    }

    /**
     * Flips every option away from its default first, so the reset has something to undo, and then
     * opens the reset dialog.
     */
    private Dialog openResetDialog(WallpaperSetting screen) {
        for (Object[] option : OPTIONS) {
            screen.findViewById((Integer) option[0]).performClick();
        }
        screen.findViewById(R.id.layout_reset).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void resetConfirmWritesDefaultsBackAndSetsCheckmarks() {
        WallpaperSetting screen = open();
        Dialog dialog = openResetDialog(screen);
        dialog.findViewById(R.id.layout_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Confirm also writes "0" under unity_background, a key that no option row shows.
        assertEquals("0", prefs.getString("unity_background", null));
        assertTrue(told("unity_background"));
        for (Object[] option : OPTIONS) {
            String key = (String) option[2];
            assertEquals(key, option[3], prefs.getString(key, null));
            assertEquals(key, option[3].equals("1"), checked(screen, option));
        }
    }

    @Test
    public void resetCancelLeavesStoredValues() {
        WallpaperSetting screen = open();
        Dialog dialog = openResetDialog(screen);
        dialog.findViewById(R.id.layout_cancel).performClick();
        assertFalse(dialog.isShowing());
        for (Object[] option : OPTIONS) {
            // After cancel, each option stays flipped from its default, and unity_background is
            // never written.
            assertEquals(option[3].equals("1") ? "0" : "1", prefs.getString((String) option[2], null));
        }
        assertNull(prefs.getString("unity_background", null));
    }

    @Test
    public void aboutDialogClosesOnOk() {
        open().findViewById(R.id.layout_about).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_conferm).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateMoreAndShareRowsOpenStorePagesAndChooser() {
        WallpaperSetting screen = open();
        // Rate uses the https store page here, while the menu's exit dialog uses a market: link.
        screen.findViewById(R.id.layout_Rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.cyriria.wallpapers",
                shadowOf(app).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.layout_More).performClick();
        Intent more = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // Only the prefix is checked, so the developer id after it is free.
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
        screen.findViewById(R.id.layout_share).performClick();
        MainmenuTest.assertShareChooser(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bannerIsAddedAndLoaded() {
        MainmenuTest.assertBannerLoaded(open().findViewById(R.id.banner_container));
    }

    @Test
    public void backFinishes() {
        WallpaperSetting screen = open();
        // Back finishes this screen directly, unlike the main menu, which first shows an exit
        // dialog.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
