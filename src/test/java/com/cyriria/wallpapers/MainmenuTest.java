/*
 * Exercises the main menu activity: the five wallpaper buttons, the app grid, the rate, share and
 * settings buttons, the banner and the back-press exit dialog. Each test starts from a fresh menu
 * built in setUp. It then inspects what the menu leaves behind: the default preferences, the queue
 * of started activities, the latest dialog or toast, and the log. The interstitial load always
 * answers with an error on a later main-looper turn, so buttons that wait on it show a progress
 * dialog until the looper runs. The static helpers told, assertShareChooser and assertBannerLoaded
 * are also used by WallpaperSettingTest.
 */
package com.cyriria.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainmenuTest {
    /**
     * Prefix of the store web page; the rate, share and grid checks append a package name to it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    /**
     * The wallpaper buttons in screen order; a button's index here is the value it stores under
     * unity_background_no, so BUTTONS[2] stores "2".
     */
    private static final int[] BUTTONS = {R.id.setwallpaper_1, R.id.setwallpaper_2, R.id.setwallpaper_3,
            R.id.setwallpaper_4, R.id.setwallpaper_5};

    private Application app;
    private SharedPreferences prefs;
    private Mainmenu menu;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // setup() runs create, start, resume and visible, so click listeners and the banner are in
        // place before each test.
        menu = Robolectric.buildActivity(Mainmenu.class).setup().get();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Checks one wallpaper pick: the index is stored as a string, the change was logged and the
     * next start is the preview. Resetting the log afterwards stops told from matching this pick's
     * entry on the next loop pass.
     */
    private void assertOpensPreview(String stored) {
        assertEquals(stored, prefs.getString("unity_background_no", null));
        assertTrue(told("unity_background_no"));
        assertEquals(StartWallpaperPreviewActivity.class.getName(), nextStarted().getComponent().getClassName());
        ShadowLog.reset();
    }

    /**
     * Scans every LiveWallpaperUnity log entry since the last ShadowLog.reset for
     * "preferenceChanged: " plus the key, so any earlier notice of the same key also counts.
     */
    static boolean told(String key) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LiveWallpaperUnity")) {
            if (item.msg.equals("preferenceChanged: " + key)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void wallpaperButtonStoresItsIndexAndOpensPreview() {
        // The first button waits for the interstitial: a progress dialog shows, and nothing starts
        // until the looper runs.
        menu.findViewById(R.id.setwallpaper_1).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("Ad is loading...", shadowOf(progress).getMessage().toString());
        assertNull(nextStarted());

        // Running the queued main-looper work delivers the failed ad load, which closes the
        // progress dialog and goes on to the preview.
        ShadowLooper.idleMainLooper();
        assertFalse(progress.isShowing());
        assertOpensPreview("0");
    }

    @Test
    public void onlineButtonsThreeAndFiveWaitForTheFailedInterstitial() {
        // Indices 2 and 4 are the third and fifth buttons.
        for (int i : new int[] {2, 4}) {
            menu.findViewById(BUTTONS[i]).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            assertNull(nextStarted());
            ShadowLooper.idleMainLooper();
            assertFalse(progress.isShowing());
            assertOpensPreview(String.valueOf(i));
        }
    }

    @Test
    public void onlineButtonsTwoAndFourOpenPreviewAtOnce() {
        // Indices 1 and 3 skip the ad wait and start the preview during the click itself.
        for (int i : new int[] {1, 3}) {
            menu.findViewById(BUTTONS[i]).performClick();
            // No dialog has been shown since setup, so the latest dialog is still null.
            assertNull(ShadowDialog.getLatestDialog());
            assertOpensPreview(String.valueOf(i));
        }
    }

    @Test
    public void offlineEveryButtonOpensPreviewAtOnce() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Types 0 and 1 are ConnectivityManager's mobile and wifi networks; both are marked
        // disconnected so the menu sees no connection.
        for (int type = 0; type <= 1; type++) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        // Offline, even the buttons that otherwise wait for an ad open the preview at once.
        for (int i = 0; i < BUTTONS.length; i++) {
            menu.findViewById(BUTTONS[i]).performClick();
            assertNull(ShadowDialog.getLatestDialog());
            assertOpensPreview(String.valueOf(i));
        }
    }

    @Test
    public void gridShowsElevenAppsAndOpensTheTappedOnesStorePage() {
        GridView grid = menu.findViewById(R.id.gridv_);
        assertEquals(11, grid.getAdapter().getCount());
        // Taps position 3, the fourth app in the grid, whose store page is checked below.
        shadowOf(grid).performItemClick(3);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE + "com.cyriria.koifish.free.live.wallpaper.freeapp2020", store.getDataString());
    }

    /**
     * Sends a down and then an up event at (1, 1) instead of a click; the check in between proves
     * nothing starts on the down alone.
     */
    private void touch(int id) {
        View button = menu.findViewById(id);
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertNull(nextStarted());
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void rateOpensOwnStorePage() {
        touch(R.id.btn_rate);
        assertEquals(STORE + "com.cyriria.wallpapers", nextStarted().getDataString());
    }

    @Test
    public void shareOpensChooserWithStoreLink() {
        touch(R.id.btn_share);
        assertShareChooser(nextStarted());
    }

    /**
     * Expects a chooser titled "choose one" that wraps a plain-text send whose text contains the
     * app's store link.
     */
    static void assertShareChooser(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("choose one", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE + "com.cyriria.wallpapers"));
    }

    @Test
    public void settingsButtonOpensWallpaperSetting() {
        menu.findViewById(R.id.btn_setting).performClick();
        assertEquals(WallpaperSetting.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * The banner must be the container's first child, and the first AudienceNetwork log entry must
     * be its no-fill message, which shows that loadAd was called.
     */
    static void assertBannerLoaded(LinearLayout container) {
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals("banner banner-placeholder: no fill",
                ShadowLog.getLogsForTag("AudienceNetwork").get(0).msg);
    }

    @Test
    public void bannerIsAddedAndLoaded() {
        assertBannerLoaded(menu.findViewById(R.id.banner_container));
    }

    /**
     * Back press does not finish the menu; it shows the exit dialog, which is returned for the
     * tests to tap.
     */
    private Dialog backToExitDialog() {
        menu.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backOpensExitDialogWhoseCancelClosesAndRateOpensMarket() {
        Dialog dialog = backToExitDialog();
        dialog.findViewById(R.id.btnrate).performClick();
        // Without checkActivities, Robolectric records the market intent even though no activity
        // handles it.
        assertEquals("market://details?id=com.cyriria.wallpapers", nextStarted().getDataString());
        dialog.findViewById(R.id.btncancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void exitDialogRateWithoutMarketAppShowsToastAndStays() {
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, as
        // on a device without a market app; the menu answers with a toast and keeps the dialog
        // open.
        shadowOf(app).checkActivities(true);
        Dialog dialog = backToExitDialog();
        dialog.findViewById(R.id.btnrate).performClick();
        assertEquals("Operation Not Supported", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void exitDialogExitStoresFlagFinishesAndEndsProcess() {
        // Stored as true first, so the check after the exit shows the button wrote false rather
        // than the key being left unset.
        prefs.edit().putBoolean("IsShowAdsOnBackPress", true).commit();
        Dialog dialog = backToExitDialog();
        SecurityManager previous = System.getSecurityManager();
        // A security manager whose checkExit throws turns System.exit into a catchable exception,
        // so the JVM running the tests survives; the empty checkPermission lets every other check
        // pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.findViewById(R.id.btn_exit).performClick();
            // Reached only if the click returns without trying to exit.
            throw new AssertionError("System.exit was not called");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored in finally so later tests run under the original manager, whether or not
            // the exit was caught.
            System.setSecurityManager(previous);
        }
        // The default of true means a missing key would also fail this check.
        assertFalse(prefs.getBoolean("IsShowAdsOnBackPress", true));
        assertTrue(menu.isFinishing());
    }
}
