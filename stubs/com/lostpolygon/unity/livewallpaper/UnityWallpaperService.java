// Stand-in for the Unity live-wallpaper library's service, which hosts the Unity engine that draws
// the wallpaper. No Unity engine runs here, so its engine is a plain Engine that draws nothing.
package com.lostpolygon.unity.livewallpaper;

import android.service.wallpaper.WallpaperService;

public class UnityWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }
}
