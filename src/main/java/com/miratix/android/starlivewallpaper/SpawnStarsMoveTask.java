/*
 * A Runnable that calls createStars three times at the engine's last touch coordinates, for a move
 * event.
 */
package com.miratix.android.starlivewallpaper;

/**
 * Task to spawn stars on move event
 */
final class SpawnStarsMoveTask implements Runnable {

    private final StarWallpaperEngine engine;

    SpawnStarsMoveTask(final StarWallpaperEngine engine) {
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
