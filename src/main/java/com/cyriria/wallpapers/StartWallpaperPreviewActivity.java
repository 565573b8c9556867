/*
 * Sends a wallpaper pick on to the live-wallpaper preview: it starts Mainmenu, then asks
 * LiveWallpaperUtility to open the preview, and finishes without showing any layout.
 */
package com.cyriria.wallpapers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lostpolygon.unity.livewallpaper.LiveWallpaperUtility;

public class StartWallpaperPreviewActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent mainmenu = new Intent(getApplicationContext(),
            Mainmenu.class);

    startActivity(mainmenu);
    LiveWallpaperUtility.openWallpaperPreview(this, false);

    finish();
  }
}
