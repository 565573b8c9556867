/*
 * Shows the preference screen defined in R.xml.preferences, the resource whose defaults
 * LiveWallpaperService applies, and on creation reads the integer preference background into
 * backgroundValue.
 */
package com.cyriria.wallpapers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

public class SettingPreferecne extends PreferenceActivity {


    Context context;
    SharedPreferences.Editor editor;
    SharedPreferences SP;
    private SharedPreferences mDefaultPreferences;
    int backgroundValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        context = this;

        SP = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        editor = SP.edit();
        editor.commit();
        // getInt returns 0 when the key is absent, and throws ClassCastException if the key holds
        // a non-integer value.
        backgroundValue = SP.getInt("background" ,0);

    }

}
