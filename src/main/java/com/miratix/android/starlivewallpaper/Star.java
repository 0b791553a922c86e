/*
 * Mutable holder for one star: the bitmap to draw, its position in pixels, and its per-frame
 * increment on each axis. Fields stay null or zero until a setter is called.
 */
package com.miratix.android.starlivewallpaper;

import android.graphics.Bitmap;

/**
 * The model represents the star
 */
public final class Star {
    private Bitmap bitmap;
    /**
     * The x position can be negative, because the engine centres the bitmap on a random column.
     */
    private int x;
    private int y;
    private int xIncrement;
    /**
     * Stars created in drawFrame get 1, 2 or 3 here and start at y = 0.
     */
    private int yIncrement;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getX() {
        return x;
    }

    public int getXIncrement() {
        return xIncrement;
    }

    public int getY() {
        return y;
    }

    public int getYIncrement() {
        return yIncrement;
    }

    public void setBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setX(final int x) {
        this.x = x;
    }

    public void setXIncrement(final int xIncrement) {
        this.xIncrement = xIncrement;
    }

    public void setY(final int y) {
        this.y = y;
    }

    public void setYIncrement(final int yIncrement) {
        this.yIncrement = yIncrement;
    }
}
