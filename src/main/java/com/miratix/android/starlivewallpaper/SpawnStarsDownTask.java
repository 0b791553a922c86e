/*
 * A Runnable that calls createStars three times at the engine's last touch coordinates, for a
 * touch-down event.
 */
package com.miratix.android.starlivewallpaper;

/**
 * Task to spawn stars on touch down
 */
final class SpawnStarsDownTask implements Runnable {

    private final StarWallpaperEngine engine;

    SpawnStarsDownTask(final StarWallpaperEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        for (int i = 1; i <= 3; i++) {
            // touchX and touchY are read on every pass, so a newer touch can shift later stars.
            engine.wallpaper.createStars(engine.touchX, engine.touchY);
        }
    }
}
