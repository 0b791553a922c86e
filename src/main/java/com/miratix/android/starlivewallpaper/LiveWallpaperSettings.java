/*
 * Shows the wallpaper's preference screen from XML. A tap on the more-games entry is turned into a
 * market search intent.
 */
package com.miratix.android.starlivewallpaper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;

public class LiveWallpaperSettings extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener,
		Preference.OnPreferenceClickListener {
	public static String moreGamesPrefKey = "moreGamesPref";
	static final String MORE_APPS_URL = "market://search?q=pub:ExampleDeveloper&hl=en";

	/** {@inheritDoc} */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.livewallpaper_settings);

		// findPreference returns null if the XML lacks this key, and this call then throws.
		findPreference(moreGamesPrefKey).setOnPreferenceClickListener(this);

		new NumericPreferenceValidator(this);
	}

	/** {@inheritDoc} */
	public boolean onPreferenceClick(Preference preference) {

		if (preference.getKey().equals(moreGamesPrefKey)) {
			try {
				// A device with no handler for the market scheme throws; the error is logged
				// instead of crashing.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_APPS_URL)));
			} catch (Exception ex) {
				Log.e("Preference click ", "" + ex.getMessage());
			}
		}

		// Returning false lets default click handling still run.
		return false;
	}

	/** {@inheritDoc} */
	public void onSharedPreferenceChanged(SharedPreferences preferences,
			String key) {
		// Nothing to do here.
	}
}
