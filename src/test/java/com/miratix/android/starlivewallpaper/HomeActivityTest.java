package com.miratix.android.starlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    static void goOffline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
    }

    @Test
    public void opensWithStarsAndBannerAndItsButtonsStartPickerAndStore() {
        goOffline();
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);

        int side = activity.getResources().getDisplayMetrics().widthPixels / 3;
        for (int id : new int[] {R.id.i1, R.id.i2, R.id.i3, R.id.i4, R.id.i5}) {
            ImageView star = activity.findViewById(id);
            assertNotNull(star.getDrawable());
            assertEquals(side, star.getLayoutParams().width);
            assertNotNull(star.getAnimation());
        }
        LinearLayout banner = activity.findViewById(R.id.banner);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        activity.findViewById(R.id.setwall).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(new ComponentName(activity, LiveWallpaper.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        activity.findViewById(R.id.more).performClick();
        assertEquals("market://search?q=pub:ExampleDeveloper&hl=en",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
