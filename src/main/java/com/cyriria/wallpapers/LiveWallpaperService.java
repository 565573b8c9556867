/*
 * Seeds defaults from R.xml.preferences before super.onCreate, so the Unity wallpaper service
 * starts with preference values in place.
 */
package com.cyriria.wallpapers;

import android.preference.PreferenceManager;

import com.lostpolygon.unity.livewallpaper.UnityWallpaperService;

public class LiveWallpaperService extends UnityWallpaperService {
    @Override
    public void onCreate() {
        PreferenceManager.setDefaultValues(this.getApplicationContext(), R.xml.preferences, false);
        super.onCreate();
    }
}
