/*
 * Drives the app screen by screen inside Robolectric's simulated device and renders the final
 * screen to a PNG. Each pass builds an activity from an intent and runs it until visible. It then
 * pumps the main looper until that activity starts another one in the same package, and that
 * intent feeds the next pass. The loop ends once a screen starts nothing new within the wait.
 */
package com.cyriria.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as a phone's launcher would, with Robolectric as its host: opens the manifest's
 * launch activity, follows each screen it starts within this package, and saves the last screen to
 * target/screen.png. Run with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Sends the app's Log output to the console so the run can be followed screen by screen.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        while (intent != null) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // visible() attaches the window, which gives the decor view a real size for the
            // drawing at the end.
            screen = Robolectric.buildActivity(type, intent).create().start().resume().visible().get();
            System.out.println("screen: " + type.getSimpleName());
            intent = null;
            // Waits at most 50 ticks of 100 ms, which is 5 seconds of simulated time per screen,
            // and stops early once a start in this package is found.
            for (int tick = 0; tick < 50 && intent == null; tick++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Intent started;
                // Drains the whole queue so no start carries over into the next screen's wait.
                // Starts into other packages, such as store pages or choosers, are dropped, and if
                // several match, the last one drained is kept.
                while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                    if (started.getComponent() != null
                            && app.getPackageName().equals(started.getComponent().getPackageName())) {
                        intent = started;
                    }
                }
            }
        }
        // Draws the window's decor view, and so the whole screen including its frame, into an ARGB
        // bitmap of the same width and height.
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // PNG is lossless, so the quality of 100 has no effect; the relative path resolves against
        // the working directory of the run.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
