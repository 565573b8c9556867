/*
 * Settings screen for the live wallpaper, where each row changes a string value in the app's
 * default SharedPreferences. After each write, the key name is passed to the
 * LiveWallpaperUnityFacade events proxy through preferenceChanged. onCreate loads the preferences
 * and adds a banner AdView, then calls one setup method per row. The toggle setups show or hide a
 * check mark from the stored value and install click listeners that flip the value between "1" and
 * "0". Power management stores a dialog choice as "0" to "2", reset writes the toggle defaults
 * back, and the other rows open store, share and about screens.
 */
package com.cyriria.wallpapers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.lostpolygon.unity.livewallpaper.LiveWallpaperUnityFacade;

public class WallpaperSetting extends Activity {
	/**
	 * Holds the open power-management dialog so the choice listener, which is built before the
	 * dialog exists, can dismiss it after a pick.
	 */
	AlertDialog powerManagementDialog;
	private SharedPreferences mDefaultPreferences;
	/**
	 * Preselected index for the power-management dialog, always set to 0, 1 or 2 before
	 * Powermanagement_dialogbox is called.
	 */
	int checkitem = 0;
	CharSequence[] powerManagementItems = { " Battery Saver ", " Balanced",
	"High Performance" };
	/**
	 * Last stored power-management value parsed from preferences; it is read again on each click,
	 * so a value left over from onCreate is never used for the dialog.
	 */
	int value;
	SharedPreferences SP;
	static Editor editor;
	boolean IsShowAdsOnBackPress;
	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Assigned before the unity_* setup calls below, since each of them reads this field at
		// once and inside its click listener.
		mDefaultPreferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		setContentView(R.layout.settinglayer);
		
		String PlacementId = getResources().getString(R.string.FacebookBanner_id);
        adView = new AdView(this, PlacementId, AdSize.BANNER_HEIGHT_50);
		// The layout must give banner_container as a LinearLayout, and the ad view is attached to
		// it before loadAd is called.
		LinearLayout adContainer = findViewById(R.id.banner_container);
		adContainer.addView(adView);
		adView.loadAd();

		// Each setup method finds views in settinglayer, so these calls depend on setContentView
		// having run first.
		unity_rain();
		unity_autochange();
		unity_names();
		unity_toucheffect();
		unity_drop();
		powermanagement();
		rateus();
		morefun();
		share();
		about();
		reset();
		SP = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		editor = SP.edit();
		// Reads a flag that defaults to false when the key has never been written.
		IsShowAdsOnBackPress = SP.getBoolean("IsShowAdsOnBackPress", false);
	}

	void rateus() {
		findViewById(R.id.layout_Rate).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Opens the store page whose id query ends with this app's package name,
						// so the link follows whatever package the app is built under.
						Intent browserIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id="
										+ getApplication().getPackageName()));
						startActivity(browserIntent);
					}
				});
	}

	void morefun() {
		findViewById(R.id.layout_More).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
						startActivity(browserIntent);
					}
				});
	}

	void about() {
		findViewById(R.id.layout_about).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// A new dialog is built on each tap, and the confirm button's listener
						// closes that instance only.
						final Dialog dialog = new Dialog(WallpaperSetting.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.about);
						View confirm = dialog.findViewById(R.id.btn_conferm);
						confirm.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();

					}
				});
	}

	void reset() {
		findViewById(R.id.layout_reset).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// The reset asks for confirmation first; only the confirm view triggers
						// resetAllValues, and cancel just closes the dialog.
						final Dialog dialog = new Dialog(WallpaperSetting.this);
 					
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.resetsetting);
						View confirm = dialog.findViewById(R.id.layout_confirm);
						confirm.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// resetAllValues uses the activity's findViewById, not the
								// dialog's, so it updates the check marks on the settings screen
								// behind the dialog.
								resetAllValues();
								dialog.dismiss();
							}
						});
						View cancel = dialog.findViewById(R.id.layout_cancel);
						cancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();

					}
				});
	}

	// To SHare Application On others
	void share() {
		findViewById(R.id.layout_share).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {
						// Any exception while building or starting the share chooser is caught and
						// dropped, so on failure the tap has no visible effect.
						try {
							Intent sharingIntent = new Intent(
									Intent.ACTION_SEND);
							sharingIntent.setType("text/plain");
							String shareSub = "My application name";
							sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
									shareSub);
							sharingIntent.putExtra(Intent.EXTRA_TEXT,
									"\nLet me recommend you this application\n\n"
											+ "https://play.google.com/store/apps/details?id="
											+ getApplicationContext()
													.getPackageName() + "\n\n");
							startActivity(Intent.createChooser(sharingIntent,
									"choose one"));
						} catch (Exception e) {
						}
					}
				});
	}

	void resetAllValues() {
		// Each written default matches the fallback used by that key's own setup method:
		// background "0", rain "1", names "0", water drop "1", touch effect "1" and autochange
		// "0". The power-management key is not reset.
		mDefaultPreferences.edit().putString("unity_background", "0")
				.apply();
		// apply updates the in-memory preferences at once, so the new value is already in place
		// when the key is reported.
		LiveWallpaperUnityFacade.getEventsProxy().preferenceChanged(
				"unity_background");
		mDefaultPreferences.edit().putString("unity_rain_on", "1").apply();
		LiveWallpaperUnityFacade.getEventsProxy().preferenceChanged(
				"unity_rain_on");
		// Visibility is set directly here instead of calling the toggle listeners, because a
		// toggle would flip the value rather than set it.
		findViewById(R.id.rain_checkbox).setVisibility(View.VISIBLE);
		mDefaultPreferences.edit().putString("unity_names_on", "0").apply();
		LiveWallpaperUnityFacade.getEventsProxy().preferenceChanged(
				"unity_names_on");
		findViewById(R.id.names_checkbox).setVisibility(View.INVISIBLE);
		mDefaultPreferences.edit().putString("unity_waterdrop_on", "1")
				.apply();
		LiveWallpaperUnityFacade.getEventsProxy().preferenceChanged(
				"unity_waterdrop_on");
		findViewById(R.id.waterdrop_checkbox).setVisibility(View.VISIBLE);
		mDefaultPreferences.edit().putString("unity_toucheffect_on", "1")
				.apply();
		LiveWallpaperUnityFacade.getEventsProxy().preferenceChanged(
				"unity_toucheffect_on");
		findViewById(R.id.toucheffect_checkbox).setVisibility(
				View.VISIBLE);
		mDefaultPreferences.edit().putString("unity_autochange", "0")
				.apply();
		LiveWallpaperUnityFacade.getEventsProxy().preferenceChanged(
				"unity_autochange");
		findViewById(R.id.autochange_checkbox).setVisibility(
				View.INVISIBLE);
	}

	void unity_rain() {
		// A stored string that is not a decimal integer makes parseInt throw, so only "0" and "1"
		// should ever be written under this key.
		int stored = Integer.parseInt(mDefaultPreferences.getString(
				"unity_rain_on", "1"));
		// Only exactly 1 shows the mark; for example, a stored "2" hides it, and the next tap then
		// writes "1".
		if (stored == 1) {
			findViewById(R.id.rain_checkbox).setVisibility(
					View.VISIBLE);
		} else {
			findViewById(R.id.rain_checkbox).setVisibility(
					View.INVISIBLE);
		}
		findViewById(R.id.layout_rain).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The value is read fresh on each tap instead of being cached, so a change
						// made by resetAllValues is seen by the next click.
						if (Integer.parseInt(mDefaultPreferences.getString(
								"unity_rain_on", "1")) == 1) {
							// Write, then notify, then update the mark; this order keeps the
							// stored value, the listener side and the screen in step after each
							// tap.
							mDefaultPreferences.edit()
									.putString("unity_rain_on", "0").apply();
							LiveWallpaperUnityFacade.getEventsProxy()
									.preferenceChanged("unity_rain_on");
							findViewById(R.id.rain_checkbox)
									.setVisibility(View.INVISIBLE);
						} else {
							mDefaultPreferences.edit()
									.putString("unity_rain_on", "1").apply();
							LiveWallpaperUnityFacade.getEventsProxy()
									.preferenceChanged("unity_rain_on");
							findViewById(R.id.rain_checkbox)
									.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	void unity_autochange() {
		// Autochange defaults to "0" when absent, unlike rain, so a fresh install starts with this
		// mark hidden.
		int stored = Integer.parseInt(mDefaultPreferences.getString(
				"unity_autochange", "0"));
		if (stored == 1) {
			findViewById(R.id.autochange_checkbox).setVisibility(
					View.VISIBLE);
		} else {
			findViewById(R.id.autochange_checkbox).setVisibility(
					View.INVISIBLE);
		}
		findViewById(R.id.layout_autochange).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (Integer.parseInt(mDefaultPreferences.getString(
								"unity_autochange", "0")) == 1) {
							mDefaultPreferences.edit()
									.putString("unity_autochange", "0").apply();
							LiveWallpaperUnityFacade.getEventsProxy()
									.preferenceChanged("unity_autochange");
							findViewById(R.id.autochange_checkbox)
									.setVisibility(View.INVISIBLE);
						} else {
							mDefaultPreferences.edit()
									.putString("unity_autochange", "1")
									.apply();
							LiveWallpaperUnityFacade.getEventsProxy()
									.preferenceChanged("unity_autochange");
							findViewById(R.id.autochange_checkbox)
									.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	void unity_toucheffect() {
		// Same toggle scheme as unity_rain, with "1" as the default when the key is missing.
		int stored = Integer.parseInt(mDefaultPreferences.getString(
				"unity_toucheffect_on", "1"));
		if (stored == 1) {
			findViewById(R.id.toucheffect_checkbox).setVisibility(
					View.VISIBLE);
		} else {
			findViewById(R.id.toucheffect_checkbox).setVisibility(
					View.INVISIBLE);
		}
		findViewById(R.id.layout_Toucheffect).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (Integer.parseInt(mDefaultPreferences.getString(
								"unity_toucheffect_on", "1")) == 1) {
							mDefaultPreferences
									.edit()
									.putString("unity_toucheffect_on", "0")
									.apply();
							LiveWallpaperUnityFacade.getEventsProxy()
									.preferenceChanged("unity_toucheffect_on");
							findViewById(R.id.toucheffect_checkbox)
									.setVisibility(View.INVISIBLE);
						} else {
							mDefaultPreferences
									.edit()
									.putString("unity_toucheffect_on", "1")
									.apply();
							LiveWallpaperUnityFacade.getEventsProxy()
									.preferenceChanged("unity_toucheffect_on");
							findViewById(R.id.toucheffect_checkbox)
									.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	void unity_drop() {
		// Same toggle scheme as unity_rain for the water drop key, defaulting to "1".
		int stored = Integer.parseInt(mDefaultPreferences.getString(
				"unity_waterdrop_on", "1"));
		if (stored == 1) {
			findViewById(R.id.waterdrop_checkbox).setVisibility(
					View.VISIBLE);
		} else {
			findViewById(R.id.waterdrop_checkbox).setVisibility(
					View.INVISIBLE);
		}
		findViewById(R.id.layout_waterdrop).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (Integer.parseInt(mDefaultPreferences.getString(
								"unity_waterdrop_on", "1")) == 1) {
							mDefaultPreferences
									.edit()
									.putString("unity_waterdrop_on", "0")
									.apply();
							LiveWallpaperUnityFacade.getEventsProxy()
									.preferenceChanged("unity_waterdrop_on");
							findViewById(R.id.waterdrop_checkbox)
									.setVisibility(View.INVISIBLE);
						} else {
							mDefaultPreferences
									.edit()
									.putString("unity_waterdrop_on", "1")
									.apply();
							LiveWallpaperUnityFacade.getEventsProxy()
									.preferenceChanged("unity_waterdrop_on");
							findViewById(R.id.waterdrop_checkbox)
									.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	void unity_names() {
		// Same toggle scheme, defaulting to "0", so names start off until the user enables them.
		int stored = Integer.parseInt(mDefaultPreferences.getString(
				"unity_names_on", "0"));
		if (stored == 1) {
			findViewById(R.id.names_checkbox).setVisibility(
					View.VISIBLE);
		} else {
			findViewById(R.id.names_checkbox).setVisibility(
					View.INVISIBLE);
		}
		findViewById(R.id.layout_names).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (Integer.parseInt(mDefaultPreferences.getString(
								"unity_names_on", "0")) == 1) {
							mDefaultPreferences.edit()
									.putString("unity_names_on", "0").apply();
							LiveWallpaperUnityFacade.getEventsProxy()
									.preferenceChanged("unity_names_on");
							findViewById(R.id.names_checkbox).setVisibility(View.INVISIBLE);
						} else {
							mDefaultPreferences.edit()
									.putString("unity_names_on", "1").apply();
							LiveWallpaperUnityFacade.getEventsProxy()
									.preferenceChanged("unity_names_on");
							findViewById(R.id.names_checkbox).setVisibility(View.VISIBLE);
						}
					}
				});
	}

	void powermanagement() {

		// Parsed once when the screen is set up; the click listener below parses it again so the
		// dialog reflects the latest stored value.
		value = Integer.parseInt(mDefaultPreferences.getString(
				"unity_clock_powermanament", "0"));
		findViewById(R.id.layout_powermangment).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						value = Integer.parseInt(mDefaultPreferences.getString(
								"unity_clock_powermanament", "0"));
						// Maps the stored value to a list index: 0 goes to 0 and 1 goes to 1, and
						// any other integer, such as 5 or -1, selects 2 (High Performance).
						if (value == 0) {
							checkitem = 0;
						} else if (value == 1) {
							checkitem = 1;
						} else {
							checkitem = 2;
						}
						Powermanagement_dialogbox(checkitem);
					}
				});
	}

	/**
	 * Opens a single-choice dialog with item preselected. The list index is stored as the new
	 * value, so the order of powerManagementItems must stay Battery Saver, Balanced, High
	 * Performance for indices 0, 1 and 2.
	 */
	public void Powermanagement_dialogbox(int item) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Power Management");
		// This button's listener is empty; pressing an AlertDialog button closes the dialog by
		// itself, so the stored value stays unchanged.
		alert.setPositiveButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				});

		alert.setSingleChoiceItems(powerManagementItems, item,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						// The list has three items, so item is 0, 1 or 2, and each case writes
						// that same index as a string before notifying the proxy.
						switch (item) {
						case 0:
							mDefaultPreferences.edit()
									.putString("unity_clock_powermanament", "0")
									.apply();
							LiveWallpaperUnityFacade.getEventsProxy()
									.preferenceChanged(
											"unity_clock_powermanament");
							break;
						case 1:
							mDefaultPreferences.edit()
									.putString("unity_clock_powermanament", "1")
									.apply();
							LiveWallpaperUnityFacade.getEventsProxy()
									.preferenceChanged(
											"unity_clock_powermanament");
							break;
						case 2:
							mDefaultPreferences.edit()
									.putString("unity_clock_powermanament", "2")
									.apply();
							LiveWallpaperUnityFacade.getEventsProxy()
									.preferenceChanged(
											"unity_clock_powermanament");
							break;
						}
						// A single-choice item click does not close an AlertDialog by itself, so
						// the dialog is dismissed here once the choice is stored.
						powerManagementDialog.dismiss();
					}
				});

		// The field is set before show, so it is never null when the choice listener runs after
		// the user taps an item.
		powerManagementDialog = alert.create();
		powerManagementDialog.show();
	}

	@Override
	public void onBackPressed() {
		// Closes the settings screen directly; onDestroy then releases the banner.
		finish();
	}

	@Override
	protected void onDestroy() {
		// The banner is released with the activity that holds it.
		adView.destroy();
		super.onDestroy();
	}
}
