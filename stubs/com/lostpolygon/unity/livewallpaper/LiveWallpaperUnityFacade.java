// Stand-in for the Unity live-wallpaper library's facade, through which the app tells the Unity
// engine about changes. No engine runs here, so a change is only written to the log.
package com.lostpolygon.unity.livewallpaper;

import android.util.Log;

public final class LiveWallpaperUnityFacade {
    private static final EventsProxy EVENTS_PROXY = new EventsProxy();

    private LiveWallpaperUnityFacade() {
    }

    public static EventsProxy getEventsProxy() {
        return EVENTS_PROXY;
    }

    public static final class EventsProxy {
        public void preferenceChanged(String key) {
            Log.i("LiveWallpaperUnity", "preferenceChanged: " + key);
        }
    }
}
