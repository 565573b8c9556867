/*
 * Covers the splash screen's two ways to the main menu. In one, its zoom animation ends and the
 * app-open ad fails; in the other, the ad loads but cannot be shown. The second test reaches
 * private members by reflection: it calls initAppOpenAds to set up loadCallback, then feeds that
 * callback an ad object built through AppOpenAd's non-public constructor.
 */
package com.cyriria.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenTest {

    @Test
    public void zoomEndsThenFailedAppOpenAdOpensMenuAndFinishes() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<Splashscreen> controller = Robolectric.buildActivity(Splashscreen.class).create();
        // Read right after create, before start, so the animation is attached but has not run yet.
        Animation zoom = controller.get().findViewById(R.id.splash).getAnimation();
        assertTrue(zoom instanceof ScaleAnimation);

        controller.start().resume().visible();
        // One idle runs the zoom to its end along with the queued ad reply, after which the menu
        // has been started.
        ShadowLooper.idleMainLooper();
        assertTrue(zoom.hasEnded());
        assertEquals(Mainmenu.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void appOpenAdThatLoadsButFailsToShowStillOpensMenu() throws Exception {
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).create().get();
        Method init = Splashscreen.class.getDeclaredMethod("initAppOpenAds");
        init.setAccessible(true);
        init.invoke(splash);
        Field callback = Splashscreen.class.getDeclaredField("loadCallback");
        callback.setAccessible(true);
        // The no-argument constructor is not public, so it is opened before the ad object is
        // built.
        Constructor<AppOpenAd> ad = AppOpenAd.class.getDeclaredConstructor();
        ad.setAccessible(true);
        ((AppOpenAd.AppOpenAdLoadCallback) callback.get(splash)).onAppOpenAdLoaded(ad.newInstance());
        // Even with an ad delivered, the splash moves on to the menu and finishes.
        assertEquals(Mainmenu.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
