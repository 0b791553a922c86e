/*
 * A Runnable that draws one frame on the given engine, so that a Handler can post repeated
 * redraws.
 */
package com.miratix.android.starlivewallpaper;

/**
 * A task to draw frame
 */
final class DrawFrameTask implements Runnable {

    private final StarWallpaperEngine engine;

    DrawFrameTask(final StarWallpaperEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        engine.drawFrame();
    }
}
