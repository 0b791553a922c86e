/*
 * Vetoes a preference change unless the new value is a non-empty string made only of digits, and
 * shows a short toast when it rejects a value.
 */
package com.miratix.android.starlivewallpaper;

import android.preference.Preference;
import android.widget.Toast;

/**
 * A preference change listener that accepts only non-empty values made of
 * digits.
 */
final class NumericPreferenceValidator implements Preference.OnPreferenceChangeListener {

    private final LiveWallpaperSettings settings;

    NumericPreferenceValidator(final LiveWallpaperSettings settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceChange(final Preference preference,
                    final Object newValue) {
        // The length check is needed because \\d* also matches the empty string. For example, "25"
        // passes, while "", "2.5" and "-3" fall through to the toast.
        if (newValue != null && newValue.toString().length() != 0
                        && newValue.toString().matches("\\d*")) {
            return true;
        }

        Toast.makeText(settings.getApplicationContext(),
                        "Invalid Input, try again.", Toast.LENGTH_SHORT).show();
        // Returning false keeps the previously stored value.
        return false;
    }
}
