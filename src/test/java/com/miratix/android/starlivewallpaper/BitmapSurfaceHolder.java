/*
 * Lets tests run a StarWallpaperEngine without a window. Every lockCanvas returns a new Canvas
 * over one shared ARGB bitmap, so anything drawn can be read back pixel by pixel. posts counts
 * unlockCanvasAndPost calls, one per finished frame. attachTo puts the holder into the engine and
 * then replays the system's lifecycle calls in order.
 */
package com.miratix.android.starlivewallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/** The system's part for a wallpaper engine: a surface whose canvas draws into a bitmap. */
final class BitmapSurfaceHolder implements SurfaceHolder {
    /**
     * The size is fixed at construction; getSurfaceFrame and the surface-changed call both report
     * it.
     */
    final Bitmap bitmap;
    int posts;

    BitmapSurfaceHolder(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /** Hands this surface to an engine that reads its holder once, when it is made. */
    void attachTo(StarWallpaperEngine engine) throws ReflectiveOperationException {
        java.lang.reflect.Field holder = StarWallpaperEngine.class.getDeclaredField("surfaceHolder");
        holder.setAccessible(true);
        holder.set(engine, this);
        // Same order as the system: create, surface created, surface changed with the bitmap's
        // width and height, then visible.
        engine.onCreate(this);
        engine.onSurfaceCreated(this);
        engine.onSurfaceChanged(this, PixelFormat.RGBA_8888, bitmap.getWidth(), bitmap.getHeight());
        engine.onVisibilityChanged(true);
    }

    /**
     * A fresh Canvas per lock carries no clip or matrix over from the previous frame. Drawing goes
     * straight into bitmap, with no second buffer.
     */
    @Override public Canvas lockCanvas() { return new Canvas(bitmap); }
    @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
    @Override public void unlockCanvasAndPost(Canvas canvas) { posts++; }
    @Override public Rect getSurfaceFrame() { return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); }
    @Override public void addCallback(Callback callback) { }
    @Override public void removeCallback(Callback callback) { }
    @Override public boolean isCreating() { return false; }
    @Override public void setType(int type) { }
    @Override public void setFixedSize(int width, int height) { }
    @Override public void setSizeFromLayout() { }
    @Override public void setFormat(int format) { }
    @Override public void setKeepScreenOn(boolean screenOn) { }
    /**
     * There is no real Surface; any caller asking for one gets null.
     */
    @Override public Surface getSurface() { return null; }
}
