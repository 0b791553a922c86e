/*
 * Opens LiveWallpaperSettings under Robolectric and checks three things. The moon checkbox starts
 * ticked, the more-games preference starts the store search, and NumericPreferenceValidator
 * accepts only strings of digits.
 */
package com.miratix.android.starlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperSettingsTest {

    @Test
    public void opensWithMoonOnAndMoreGamesStartsTheStoreSearch() {
        LiveWallpaperSettings settings = Robolectric.setupActivity(LiveWallpaperSettings.class);
        assertTrue(((CheckBoxPreference) settings.findPreference("moon")).isChecked());

        Preference moreGames = settings.findPreference("moreGamesPref");
        // The click listener is called directly, without going through a click on the preference's
        // list row.
        moreGames.getOnPreferenceClickListener().onPreferenceClick(moreGames);
        assertEquals("market://search?q=pub:ExampleDeveloper&hl=en",
                shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void numericValidatorAcceptsDigitsOnly() {
        LiveWallpaperSettings settings = Robolectric.setupActivity(LiveWallpaperSettings.class);
        NumericPreferenceValidator validator = new NumericPreferenceValidator(settings);
        Preference preference = settings.findPreference("moon");

        assertTrue(validator.onPreferenceChange(preference, "25"));
        // An empty string is refused, so a cleared field does not pass.
        assertFalse(validator.onPreferenceChange(preference, ""));
        // The decimal point counts as a non-digit, so 1.5 is refused as well.
        assertFalse(validator.onPreferenceChange(preference, "1.5"));
        // Only the latest toast is checked: the one shown for the 1.5 rejection.
        assertEquals("Invalid Input, try again.", ShadowToast.getTextOfLatestToast());
    }
}
