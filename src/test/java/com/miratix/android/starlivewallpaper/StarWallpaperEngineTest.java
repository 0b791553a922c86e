/*
 * Tests StarWallpaperEngine drawing into a 200 by 150 BitmapSurfaceHolder. The service is found
 * through its manifest entry and attached, and the main looper is advanced 40 ms at a time so that
 * frames can be counted. The tests check several behaviours. Stars enter at the top and move by
 * their increment every frame. The moon preference hides the moon pixel. Stars that leave are
 * dropped. On a 2000 px screen, spawn columns reach past 1000 px. Each touch adds a batch of stars
 * centred on the touch point.
 */
package com.miratix.android.starlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StarWallpaperEngineTest {
    private static final int WIDTH = 200;
    private static final int HEIGHT = 150;
    /**
     * Colour expected at one point inside the moon. moonShown compares it exactly, so any change
     * in the moon's colour or edge makes it false.
     */
    private static final int MOON = 0xFFFFF59D;

    private LiveWallpaper wallpaper;
    private StarWallpaperEngine engine;
    private BitmapSurfaceHolder surface;

    /** Starts the wallpaper service named in the manifest, as the wallpaper picker does. */
    @SuppressWarnings("unchecked")
    static LiveWallpaper startFromManifest() throws ClassNotFoundException {
        Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentServices(intent, 0);
        // Exactly one wallpaper service must be declared for this package; zero or two fail the
        // test here.
        assertEquals(1, found.size());
        Class<? extends WallpaperService> service =
                (Class<? extends WallpaperService>) Class.forName(found.get(0).serviceInfo.name);
        // The cast fails unless the declared service is LiveWallpaper.
        return (LiveWallpaper) Robolectric.buildService(service).create().get();
    }

    /** Waits up to five seconds for the touch threads to bring the star count to count. */
    static void awaitStars(LiveWallpaper wallpaper, int count) throws InterruptedException {
        // Polls every 10 ms. On timeout it returns quietly, and the caller's count assertion
        // reports the shortfall.
        long end = SystemClock.uptimeMillis() + 5000;
        while (wallpaper.stars.size() < count && SystemClock.uptimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    @Before
    public void setUp() throws Exception {
        wallpaper = startFromManifest();
        engine = (StarWallpaperEngine) wallpaper.onCreateEngine();
        surface = new BitmapSurfaceHolder(WIDTH, HEIGHT);
        surface.attachTo(engine);
    }

    private void frame() {
        // The test below expects exactly one posted canvas per 40 ms step (posts + 1).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
    }

    private boolean moonShown() {
        // Samples 32 px right of and below the point (WIDTH / 2, HEIGHT / 4). With 200 by 150 that
        // is (100, 37) plus 32 each way: pixel (132, 69).
        return surface.bitmap.getPixel(WIDTH / 2 + 32, HEIGHT / 4 + 32) == MOON;
    }

    @Test
    public void starsFallFromTheTopFrameAfterFrameUnderTheMoonUntilTheyLeave() {
        // Up to 120 steps, 4.8 s of looper time, for the first star to appear.
        for (int i = 0; i < 120 && wallpaper.stars.isEmpty(); i++) {
            frame();
        }
        Star star = wallpaper.stars.get(0);
        // After one step a new star sits at its yIncrement, so it started at y 0.
        assertEquals(0, star.getY() - star.getYIncrement());
        assertTrue(star.getYIncrement() > 0);
        assertTrue(moonShown());

        int posts = surface.posts;
        int y = star.getY();
        frame();
        // Each frame moves the star by exactly one increment and posts exactly one canvas.
        assertEquals(y + star.getYIncrement(), star.getY());
        assertEquals(posts + 1, surface.posts);

        // commit writes before returning, and the very next frame must already draw without the
        // moon.
        PreferenceManager.getDefaultSharedPreferences(wallpaper).edit().putBoolean("moon", false).commit();
        frame();
        assertFalse(moonShown());

        // The cap is HEIGHT + 40 = 190 frames for the star to leave.
        for (int i = 0; i < HEIGHT + 40 && wallpaper.stars.contains(star); i++) {
            frame();
        }
        assertFalse(wallpaper.stars.contains(star));
        int w = star.getBitmap().getWidth();
        int h = star.getBitmap().getHeight();
        // The star left by the left, right or bottom edge. The asserted bounds are padded by its
        // bitmap size, so it must be fully out of view.
        assertTrue(star.getX() + w <= 0 || star.getX() >= WIDTH + w || star.getY() >= HEIGHT + h);
    }

    @Test
    public void starsSpawnOverTheWholeWidthOfAScreenWiderThanAThousandPixels() throws Exception {
        // A second, 2000 px wide holder replaces the first one on the same engine.
        new BitmapSurfaceHolder(2000, 100).attachTo(engine);
        int column = 0;
        // Stops as soon as a spawn column reaches 1000, or after 3000 frames.
        for (int i = 0; i < 3000 && column < 1000; i++) {
            frame();
            for (Star star : wallpaper.stars) {
                // y equal to yIncrement marks a star's first frame. Taking away xIncrement gives
                // its spawn x, and half the width gives its centre. For example, x 1005,
                // xIncrement 3 and width 20 give 1005 - 3 + 10 = 1012.
                if (star.getY() == star.getYIncrement()) {
                    column = Math.max(column, star.getX() - star.getXIncrement() + star.getBitmap().getWidth() / 2);
                }
            }
        }
        assertTrue(column >= 1000);
    }

    @Test
    public void touchSpawnsStarsCentredOnTheTouchPoint() throws InterruptedException {
        // Down and move each spawn 3 stars and up spawns 9. Each touch waits for and checks only
        // its own batch.
        touch(MotionEvent.ACTION_DOWN, 50, 60, 3);
        touch(MotionEvent.ACTION_MOVE, 70, 80, 3);
        touch(MotionEvent.ACTION_UP, 90, 100, 9);

        int count = wallpaper.stars.size();
        // Cancel must spawn nothing; the 200 ms sleep gives any late star time to show before the
        // count is compared.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        Thread.sleep(200);
        assertEquals(count, wallpaper.stars.size());
    }

    private void touch(int action, int x, int y, int spawned) throws InterruptedException {
        int before = wallpaper.stars.size();
        engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        awaitStars(wallpaper, before + spawned);
        // The extra 50 ms lets stars beyond the expected batch arrive, so an oversized batch fails
        // the equality check.
        Thread.sleep(50);
        assertEquals(before + spawned, wallpaper.stars.size());
        // New stars are appended, so the indices from before up to before + spawned are this
        // touch's batch. Each star's bitmap centre must equal the touch point.
        for (int i = before; i < before + spawned; i++) {
            Star star = wallpaper.stars.get(i);
            assertEquals(x, star.getX() + star.getBitmap().getWidth() / 2);
            assertEquals(y, star.getY() + star.getBitmap().getHeight() / 2);
        }
    }
}
