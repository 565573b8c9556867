/*
 * Drives the launcher flow through a chain of callbacks: the end of the zoom animation starts ad
 * setup, the result of the app-open ad load decides whether an ad is shown, and each final outcome
 * starts Mainmenu and finishes this activity. No timer runs besides those callbacks, so the menu
 * appears only when one of them fires.
 */
package com.cyriria.wallpapers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Plays a zoom animation, then initialises ads and loads an app-open ad. Mainmenu opens after that
 * ad is dismissed, fails to show or fails to load.
 */
public class Splashscreen extends Activity {
    /**
     * Assigned on each initAppOpenAds call and passed to AppOpenAd.load.
     */
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;



    /**
     * Asks for a 32-bit RGBA surface, 8 bits per channel, once the window is attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setFormat(PixelFormat.RGBA_8888);
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
        // Hides the status bar while the splash shows.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        ImageView splash= findViewById(R.id.splash);

        // The end callback of this animation is the only thing that moves the flow on; without the
        // listener the splash would stay on screen.
        Animation animZoomin = AnimationUtils.loadAnimation(getBaseContext(), R.anim.zoom);

        splash.startAnimation(animZoomin);
        animZoomin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


                // Ad setup waits for the animation to finish, so the splash plays in full first.
                initAd();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }



    /**
     * The completion listener of initialize is empty, and the app-open load starts without waiting
     * for it.
     */
    private void initAd()
    {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        initAppOpenAds();
    }



    private void initAppOpenAds()
    {

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        // A loaded ad is shown at once over the splash; the menu opens from the
                        // content callback, not here.
                        ad.show(Splashscreen.this, new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent()
                            {
                                // Calling finish after starting the menu takes the splash off the
                                // back stack, so Back from the menu does not return here.
                                Intent main = new Intent(Splashscreen.this,Mainmenu.class);
                                startActivity(main);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // An ad that cannot be shown goes on to the menu, as a failed load does.
                                Intent main = new Intent(Splashscreen.this,Mainmenu.class);
                                startActivity(main);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load opens the menu straight away, so a missing ad costs only
                        // the request time.
                        Intent main = new Intent(Splashscreen.this,Mainmenu.class);
                        startActivity(main);
                        finish();
                    }

                };
        // A default request with no extra targeting; the portrait orientation matches the portrait
        // lock in Mainmenu.
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                Splashscreen.this, getString(R.string.OpenApp_id), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }


}
