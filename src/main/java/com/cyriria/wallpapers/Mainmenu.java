/*
 * Runs the main screen: a grid linking to other store listings, rate, share and settings buttons,
 * five wallpaper buttons, a bottom banner ad and a custom exit dialog. Each wallpaper button
 * writes an index string to the preference unity_background_no, tells the Unity wallpaper through
 * LiveWallpaperUnityFacade that the key changed, then opens StartWallpaperPreviewActivity. While
 * online, buttons one, three and five first load a Facebook interstitial and open the preview only
 * after it closes or fails. The static exit dialog writes through the static editor that onCreate
 * assigns.
 */
package com.cyriria.wallpapers;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lostpolygon.unity.livewallpaper.LiveWallpaperUnityFacade;

public class Mainmenu extends Activity {

    /**
     * Set to this activity in onCreate; the rate and share listeners read the package name through
     * it.
     */
    Context context;
    private boolean isOpenWallpaper = false;
    /**
     * The current interstitial; each ad-showing button destroys the previous one before replacing
     * it, and onDestroy releases the last one.
     */
    InterstitialAd interstitialAd;
    /**
     * Default shared preferences of the application context, where every wallpaper button writes
     * unity_background_no.
     */
    private SharedPreferences mDefaultPreferences;
    /**
     * Banner created near the end of onCreate; onDestroy calls destroy on it without a null check.
     */
    AdView adView;
    /**
     * Set to true after an online wallpaper tap and never set back to false in this class.
     */
    boolean connected = false;
    /**
     * Static so the static exit method can write through it; it holds the editor from the latest
     * onCreate and stays null until an onCreate has run.
     */
    static SharedPreferences.Editor editor;

    /**
     * Copied from the preference of the same name in onCreate; the exit button writes false back
     * to that preference.
     */
    boolean IsShowAdsOnBackPress;

    /**
     * Builds the screen and wires every listener in one pass; the window feature has to be
     * requested before the layout is set, and the banner has to exist before onDestroy can run.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        mDefaultPreferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        // requestWindowFeature must come before setContentView, because the platform refuses
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Locks the menu to portrait, the same orientation Splashscreen requests for its app-open
        // ad.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.menu1);
        // Store package ids in grid order: entry i belongs to thumbnail i in GridViewImage, so
        // both arrays hold eleven items and must be changed together.
        final String[] apps_package = {"com.cyriria.free.live.wallpaper.freeapp", "com.cyriria.wallpapers", "com.cyriria.lwp.makkah.live.wallpaper3d", "com.cyriria.koifish.free.live.wallpaper.freeapp2020", "com.cyriria.aquarium.fish3d.live.wallpaper3d.free2020", "com.cyriria.luxuryclock.analogclocklivewallpaper", "com.cyriria.earth.lwp.wallpaper3d.free2020", "com.cyriria.flower.live.wallpaper3d.free", "com.cyriria.free.red.rose.live.wallpaper2020", "com.cyriria.free.live.wallpaper.firework.happynewyear", "com.cyriria.free.live.wallpaper.freeapp.waterfall"};
        GridView gridview = findViewById(R.id.gridv_);
        gridview.setAdapter(new GridViewImage(this));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                    // Example: tapping the fourth cell (position 3) opens the https store page
                    // whose id is apps_package[3]; matching array lengths keep every grid position
                    // inside this array.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + apps_package[position])));


            }
        });


        // Rate acts on touch, not click: consuming ACTION_DOWN is what makes the view receive the
        // later ACTION_UP, where the store page of this package opens.
        findViewById(R.id.btn_rate).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        return true;
                    case MotionEvent.ACTION_UP:
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                        return true;
                }
                // Moves, cancels and any other action fall through to false, so only a completed
                // press opens the store.
                return false;
            }
        });

        // Share uses the same consume-down, act-on-up pattern as rate.
        findViewById(R.id.btn_share).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        return true;
                    case MotionEvent.ACTION_UP:

                        // Any failure building or launching the chooser is swallowed, and the
                        // touch is still reported as handled.
                        try {
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                            String shareText = "\nLet me recommend you this application\n\n";
                            // The shared text ends with this package's https store URL followed by
                            // a blank line.
                            shareText = shareText + "https://play.google.com/store/apps/details?id=" + context.getPackageName() + "\n\n";
                            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                            startActivity(Intent.createChooser(sendIntent, "choose one"));
                        } catch (Exception ignored) {


                        }
                        return true;

                }
                return false;
            }
        });

        // Settings use a normal click and open WallpaperSetting as a separate activity.
        findViewById(R.id.btn_setting).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent settingsActivity = new Intent(Mainmenu.this,
                        WallpaperSetting.class);
                startActivity(settingsActivity);
            }
        });



        findViewById(R.id.setwallpaper_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is stored as a string; buttons one to five write "0" to "4". apply
                // updates the in-memory preferences at once, so anything notified on the next line
                // already sees the new value before the disk write finishes.
                mDefaultPreferences.edit().putString("unity_background_no", "0").apply();
                // Only the key name is passed; the new value has to be read back from preferences.
                LiveWallpaperUnityFacade.getEventsProxy().preferenceChanged("unity_background_no");

                // Only mobile and Wi-Fi count. Any other transport counts as offline and skips the
                // ad.
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                // Each transport is null-checked before its state is read, because getNetworkInfo
                // returns null for a network type the device does not have.
                if ((cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED)
                        || (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)) {
                    // A new progress dialog is made per tap and captured by the listener below,
                    // which cancels it on load, display or error.
                    final ProgressDialog  progressdialog = new ProgressDialog(Mainmenu.this);

                    progressdialog.setTitle("Wait While");
                    progressdialog.setMessage("Ad is loading...");
                    progressdialog.show();

                    String adId = getString(R.string.FacebookInterstitial_id);

                    // Only one interstitial is held at a time: the earlier ad is destroyed before
                    // the field is overwritten.
                    if (interstitialAd != null) {
                        interstitialAd.destroy();
                    }
                    interstitialAd = new InterstitialAd(Mainmenu.this, adId);

                    // Opening the preview is left to the callbacks: it happens when the ad is
                    // dismissed, or on error, so the user reaches the preview either way.
                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                            // Cancelling here again after onAdLoaded already cancelled the dialog
                            // has no further effect.
                            progressdialog.cancel();
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {

                            // The preview starts only after the user closes the ad.
                            Intent startPreviewActivity = new Intent(Mainmenu.this,
                                    StartWallpaperPreviewActivity.class);

                            startActivity(startPreviewActivity);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // On an ad error the dialog closes and the preview opens anyway, so a
                            // failed ad never blocks choosing the wallpaper.
                            progressdialog.cancel();

                            Intent startPreviewActivity = new Intent(Mainmenu.this,
                                    StartWallpaperPreviewActivity.class);

                            startActivity(startPreviewActivity);

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Showing follows loading straight away; the dialog is cancelled first
                            // so it does not stay over the ad.
                            progressdialog.cancel();
                            // Show the ad
                            interstitialAd.show();
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    };

                    // Loading is asynchronous: this handler returns at once and the listener
                    // drives everything that follows.
                    interstitialAd.loadAd(
                            interstitialAd.buildLoadAdConfig()
                                    .withAdListener(interstitialAdListener)
                                    .build());

                    // Set as soon as the request is sent, before any ad callback has arrived.
                    connected = true;

                } else {
                    // Offline, the preview opens at once with no ad and connected is left
                    // unchanged.
                    Intent startPreviewActivity = new Intent(Mainmenu.this,
                            StartWallpaperPreviewActivity.class);

                    startActivity(startPreviewActivity);
                }
            }
        });


        // Second button stores "1"; both the online and offline branches open the preview directly
        // and differ only in setting connected.
        findViewById(R.id.setwallpaper_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDefaultPreferences.edit().putString("unity_background_no", "1").apply();
                LiveWallpaperUnityFacade.getEventsProxy().preferenceChanged("unity_background_no");
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                if ((cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED)
                        || (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)) {

                    Intent startPreviewActivity = new Intent(Mainmenu.this,
                            StartWallpaperPreviewActivity.class);

                    startActivity(startPreviewActivity);

                    connected = true;

                } else {
                    Intent startPreviewActivity = new Intent(Mainmenu.this,
                            StartWallpaperPreviewActivity.class);

                    startActivity(startPreviewActivity);
                }
            }
        });


        // Third button stores "2" and repeats the first button's interstitial flow with the same
        // ad id and the shared interstitialAd field.
        findViewById(R.id.setwallpaper_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDefaultPreferences.edit().putString("unity_background_no", "2").apply();
                LiveWallpaperUnityFacade.getEventsProxy().preferenceChanged("unity_background_no");
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                if ((cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED)
                        || (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)) {
                    final ProgressDialog  progressdialog = new ProgressDialog(Mainmenu.this);

                    progressdialog.setTitle("Wait While");
                    progressdialog.setMessage("Ad is loading...");
                    progressdialog.show();

                    String adId = getString(R.string.FacebookInterstitial_id);

                    // As with the first button, the ad already in the shared field is destroyed
                    // before a new one is created.
                    if (interstitialAd != null) {
                        interstitialAd.destroy();
                    }
                    interstitialAd = new InterstitialAd(Mainmenu.this, adId);

                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                            progressdialog.cancel();
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {

                            Intent startPreviewActivity = new Intent(Mainmenu.this,
                                    StartWallpaperPreviewActivity.class);

                            startActivity(startPreviewActivity);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // A failed ad still leads to the preview after the dialog closes.
                            progressdialog.cancel();

                            Intent startPreviewActivity = new Intent(Mainmenu.this,
                                    StartWallpaperPreviewActivity.class);

                            startActivity(startPreviewActivity);

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            progressdialog.cancel();
                            // Show the ad
                            interstitialAd.show();
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    };

                    interstitialAd.loadAd(
                            interstitialAd.buildLoadAdConfig()
                                    .withAdListener(interstitialAdListener)
                                    .build());

                    connected = true;

                } else {
                    Intent startPreviewActivity = new Intent(Mainmenu.this,
                            StartWallpaperPreviewActivity.class);

                    startActivity(startPreviewActivity);
                }
            }
        });

        // Fourth button stores "3", sets isOpenWallpaper, and opens the preview directly whether
        // online or not.
        findViewById(R.id.setwallpaper_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDefaultPreferences.edit().putString("unity_background_no", "3").apply();
                LiveWallpaperUnityFacade.getEventsProxy().preferenceChanged("unity_background_no");
                isOpenWallpaper = true;
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                if ((cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED)
                        || (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)) {

                    Intent startPreviewActivity = new Intent(Mainmenu.this,
                            StartWallpaperPreviewActivity.class);

                    startActivity(startPreviewActivity);

                    connected = true;

                } else {
                    Intent startPreviewActivity = new Intent(Mainmenu.this,
                            StartWallpaperPreviewActivity.class);

                    startActivity(startPreviewActivity);
                }
            }
        });


        // Fifth button stores "4" and uses the same interstitial flow as buttons one and three.
        findViewById(R.id.setwallpaper_5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDefaultPreferences.edit().putString("unity_background_no", "4").apply();
                LiveWallpaperUnityFacade.getEventsProxy().preferenceChanged("unity_background_no");
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                if ((cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED)
                        || (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)) {
                    final ProgressDialog  progressdialog = new ProgressDialog(Mainmenu.this);

                    progressdialog.setTitle("Wait While");
                    progressdialog.setMessage("Ad is loading...");
                    progressdialog.show();

                    String adId = getString(R.string.FacebookInterstitial_id);

                    if (interstitialAd != null) {
                        interstitialAd.destroy();
                    }
                    interstitialAd = new InterstitialAd(Mainmenu.this, adId);

                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                            progressdialog.cancel();
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {

                            Intent startPreviewActivity = new Intent(Mainmenu.this,
                                    StartWallpaperPreviewActivity.class);

                            startActivity(startPreviewActivity);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Error path matches the other ad buttons: close the dialog, then open
                            // the preview.
                            progressdialog.cancel();

                            Intent startPreviewActivity = new Intent(Mainmenu.this,
                                    StartWallpaperPreviewActivity.class);

                            startActivity(startPreviewActivity);

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            progressdialog.cancel();
                            // Show the ad
                            interstitialAd.show();
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    };

                    interstitialAd.loadAd(
                            interstitialAd.buildLoadAdConfig()
                                    .withAdListener(interstitialAdListener)
                                    .build());

                    connected = true;

                } else {
                    Intent startPreviewActivity = new Intent(Mainmenu.this,
                            StartWallpaperPreviewActivity.class);

                    startActivity(startPreviewActivity);
                }
            }
        });


        // Reads the same default preferences again to create the editor the static exit dialog
        // uses.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        editor = pref.edit();
        // Defaults to false when the key has never been written.
        IsShowAdsOnBackPress = pref.getBoolean("IsShowAdsOnBackPress", false);

        // The banner uses the Facebook placement id from resources and a fixed 50dp height.
        adView = new AdView(this, getString(R.string.FacebookBanner_id), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

    }

    @Override
    protected void onDestroy() {
        // The banner and the last interstitial are released with the activity that holds them.
        adView.destroy();
        // Null when no online tap of buttons one, three or five has happened.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }




    /**
     * Back never closes the activity by itself, because super is not called; it only opens the
     * exit dialog.
     */
    public void onBackPressed()
    {

        exit(this);

    }

    /**
     * Shows a borderless dialog built from exit_layout with exit, rate and cancel images over the
     * given activity. It is static and takes the activity as a parameter, but writes preferences
     * through the static editor, so it works only after a Mainmenu onCreate has run.
     */
    public static void exit(final Activity activity)
    {
        final Dialog alertDialog = new Dialog(activity);
        // Must come before setContentView below, like the activity's own title request.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = View.inflate(activity, R.layout.exit_layout, null);

        final ImageView exit =  view.findViewById(R.id.btn_exit);
        final ImageView rate =  view.findViewById(R.id.btnrate);
        final ImageView cancel =  view.findViewById(R.id.btncancel);

        exit.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(final View v)
            {
                // commit writes synchronously; an asynchronous apply could still be pending when
                // System.exit ends the process a few lines later.
                editor.putBoolean("IsShowAdsOnBackPress", false);
                editor.commit();

                // finishAffinity also closes the activities below this one in the task that share
                // its affinity; System.exit then ends the process.
                activity.finishAffinity();
                activity.finish();
                System.exit(0);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(final View v)
            {

                // Cancel only dismisses the dialog; the activity stays as it was.
                alertDialog.dismiss();

            }
        });
        rate.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(final View v)
            {
                try {
                    // The market scheme needs an installed store app; when nothing handles it,
                    // startActivity throws and the toast below reports it.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                }catch (Exception e)
                {
                    Toast.makeText(activity, "Operation Not Supported", Toast.LENGTH_SHORT).show();
                }
            }
        });

        alertDialog.setContentView(view);
        // A transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

    }



}
