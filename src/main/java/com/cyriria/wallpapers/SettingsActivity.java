/*
 * Acts only as a redirect with no layout: it launches WallpaperSetting from the application
 * context and finishes within the same onCreate.
 */
package com.cyriria.wallpapers;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Forwards to {@link WallpaperSetting} and closes itself.
 */
public class SettingsActivity extends PreferenceActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    startActivity(new Intent(getApplicationContext(), WallpaperSetting.class));

    finish();
  }
}
