/*
 * Runs in three stages. First, it launches the activity the manifest marks as launcher, waits for
 * the feed, and captures the home screen and the exit dialog. Second, it starts the wallpaper
 * service on a display-sized bitmap surface and touches it once. Third, it opens settings. The
 * main looper is idled or advanced before the home, dialog and wallpaper captures so that pending
 * layout and drawing have run.
 */
package com.miratix.android.starlivewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import feedhost.FeedHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric, doing the host's part: the feed stand-in with its sample data,
 * the launcher, the wallpaper picker's surface and the settings screen. Saves what each shows as a
 * PNG under target/screens. Not part of the test run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private final File screens = new File("target/screens");

    @Test
    public void run() throws Exception {
        // The result of mkdirs is not checked; if the folder is missing, the first save fails with
        // FileNotFoundException.
        screens.mkdirs();
        FeedHost host = new FeedHost(Paths.get("stubs/feedhost"));
        System.setProperty(AppListTask.FEED_URL_SETTING, host.feedUrl());
        try {
            // The activity class comes from the manifest's launch intent, and that intent is
            // handed to it, as a launcher would do.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            ActivityController<? extends Activity> home = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
            // No inline executor is set here, so the loop polls for up to 30 s for all ten
            // entries. On timeout it goes on with whatever has loaded.
            long end = SystemClock.uptimeMillis() + 30000;
            while ((HomeActivity.apps == null || HomeActivity.apps.size() < 10) && SystemClock.uptimeMillis() < end) {
                Thread.sleep(50);
            }
            // The pause and resume puts the feed entries on the stars, as HomeActivityTest shows.
            home.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
            save(home.get().getWindow().getDecorView(), "home.png");

            home.get().onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            save(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "exit_dialog.png");
        } finally {
            host.stop();
        }

        LiveWallpaper wallpaper = StarWallpaperEngineTest.startFromManifest();
        StarWallpaperEngine engine = (StarWallpaperEngine) wallpaper.onCreateEngine();
        int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        int height = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels;
        BitmapSurfaceHolder surface = new BitmapSurfaceHolder(width, height);
        surface.attachTo(engine);
        // Two seconds of looper time lets frames run and falling stars build up before the touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int before = wallpaper.stars.size();
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, width / 3f, height / 2f, 0));
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, width / 3f, height / 2f, 0));
        // Down spawns 3 stars and up spawns 9, the counts StarWallpaperEngineTest checks.
        StarWallpaperEngineTest.awaitStars(wallpaper, before + 3 + 9);
        // 400 ms more draws the touched stars into the bitmap before it is saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        save(surface.bitmap, "wallpaper.png");

        Activity settings = Robolectric.buildActivity(LiveWallpaperSettings.class).setup().get();
        save(settings.getWindow().getDecorView(), "settings.png");
    }

    private void save(View view, String name) throws IOException {
        // Draws the view at its current laid-out size, so it must already have been measured and
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        save(bitmap, name);
    }

    private void save(Bitmap bitmap, String name) throws IOException {
        File file = new File(screens, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
