/*
 * A Runnable that calls createStars nine times at the engine's last touch coordinates, for a
 * touch-up event.
 */
package com.miratix.android.starlivewallpaper;

/**
 * Task to spawn stars on touch up event
 */
final class SpawnStarsUpTask implements Runnable {

    private final StarWallpaperEngine engine;

    SpawnStarsUpTask(final StarWallpaperEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        for (int i = 1; i <= 9; i++) {
            // touchX and touchY are read on every pass, so a newer touch can shift later stars.
            engine.wallpaper.createStars(engine.touchX, engine.touchY);
        }
    }
}
