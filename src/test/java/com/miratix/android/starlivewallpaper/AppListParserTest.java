/*
 * Runs AppListParser against a local FeedHost serving files from stubs/feedhost. It checks that
 * the parsed entries land in the static HomeActivity.apps and that entry images are cached between
 * parses, using the host's request counter.
 */
package com.miratix.android.starlivewallpaper;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import feedhost.FeedHost;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppListParserTest {
    private FeedHost host;

    @Before
    public void startHost() throws Exception {
        host = new FeedHost(Paths.get("stubs/feedhost"));
    }

    @After
    public void stopHost() {
        // The host is stopped in @After, so its server is shut down even when an assertion fails.
        host.stop();
    }

    @Test
    public void feedGivesNamesLinksAndImagesAndCachedImagesAreNotFetchedAgain() {
        Context context = RuntimeEnvironment.getApplication();
        new AppListParser().parseXmlData(context, host.feedUrl());

        assertEquals(10, HomeActivity.apps.size());
        AppInfo last = HomeActivity.apps.get(9);
        assertEquals("Rocket Sums", last.getAppName());
        assertEquals("market://details?id=com.example.rocketsums", last.getAppUrl());
        assertEquals(96, last.getImage().getWidth());
        // One request for the feed plus one per entry's image: 1 + 10 = 11.
        assertEquals(1 + 10, host.requests());

        new AppListParser().parseXmlData(context, host.feedUrl());
        assertEquals(96, HomeActivity.apps.get(9).getImage().getWidth());
        // The second parse fetches only the feed again; all ten images come from the cache, so the
        // count rises by one, to 12.
        assertEquals(1 + 10 + 1, host.requests());
    }
}
