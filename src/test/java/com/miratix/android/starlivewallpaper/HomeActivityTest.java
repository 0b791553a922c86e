/*
 * Drives HomeActivity under Robolectric against a local FeedHost. Before each test, AppListTask is
 * pointed at the host through a system property, the static apps list is cleared, and AsyncTasks
 * are made to run inline so the feed is parsed before setup returns. The tests cover three cases.
 * Offline, the launch shows stars, banner, buttons and exit dialog but requests no feed. After the
 * feed and a resume, the stars show entries 0 to 4. The exit dialog shows entries 5 to 8, and its
 * cancel and exit buttons work.
 */
package com.miratix.android.starlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import feedhost.FeedHost;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The five star views in order; after a resume, STARS[i] shows apps entry i.
     */
    private static final int[] STARS = {R.id.i1, R.id.i2, R.id.i3, R.id.i4, R.id.i5};

    private FeedHost host;

    @Before
    public void startHost() throws Exception {
        host = new FeedHost(Paths.get("stubs/feedhost"));
        System.setProperty(AppListTask.FEED_URL_SETTING, host.feedUrl());
        // apps is static and outlives each test's activity, so without this reset a previous
        // test's list would carry over.
        HomeActivity.apps = null;
        // The feed loads within onCreate instead of on a background thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopHost() {
        // Clearing the property keeps this host's URL from reaching later tests in the same JVM.
        System.clearProperty(AppListTask.FEED_URL_SETTING);
        host.stop();
    }

    /**
     * Marks every network Robolectric reports as disconnected; the offline test relies on this to
     * see zero feed requests.
     */
    private static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
    }

    @Test
    public void offlineOpensWithStarsBannerButtonsAndExitDialogButRequestsNoFeed() {
        goOffline();
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);

        // Each star is a third of the screen width, with integer division: a 1080 px wide display
        // gives 360 px stars.
        int side = activity.getResources().getDisplayMetrics().widthPixels / 3;
        for (int id : STARS) {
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

        // Offline, neither the feed nor any image was requested and apps stays null, yet the back
        // press still opens the exit dialog.
        assertEquals(0, host.requests());
        assertNull(HomeActivity.apps);
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterTheFeedAndAResumeTheStarsShowEntriesZeroToFourAndOpenTheirLinks() {
        // setup runs create, start and resume; with the inline executor, all ten entries are
        // loaded when it returns.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(10, HomeActivity.apps.size());
        // The pause and resume is what puts the feed entries' images on the stars; the checks
        // below depend on it.
        HomeActivity activity = controller.pause().resume().get();
        // A single banner child after the resume shows that resuming adds no second ad view.
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.banner)).getChildCount());

        for (int i = 0; i < STARS.length; i++) {
            ImageView star = activity.findViewById(STARS[i]);
            // assertSame requires the very bitmap held by entry i, not an equal copy.
            assertSame(HomeActivity.apps.get(i).getImage(), ((BitmapDrawable) star.getDrawable()).getBitmap());
        }
        // i3 is the third star, so it opens entry 2.
        activity.findViewById(R.id.i3).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(HomeActivity.apps.get(2).getAppUrl(), open.getDataString());
    }

    @Test
    public void exitDialogShowsEntriesFiveToEightOpensThemAndCancelsOrExits() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();

        int[] names = {R.id.app1name, R.id.app2name, R.id.app3name, R.id.app4name};
        for (int i = 0; i < names.length; i++) {
            // Dialog rows 1 to 4 show entries 5 to 8: app1name is entry 5, app4name entry 8.
            assertEquals(HomeActivity.apps.get(5 + i).getAppName(),
                    ((TextView) dialog.findViewById(names[i])).getText().toString());
        }
        dialog.findViewById(R.id.app4).performClick();
        assertEquals(HomeActivity.apps.get(8).getAppUrl(), shadowOf(activity).getNextStartedActivity().getDataString());

        // Cancel closes the dialog but leaves the activity running. The next back press builds a
        // new dialog, which getLatestDialog returns.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertTrue(activity.isFinishing());
    }
}
