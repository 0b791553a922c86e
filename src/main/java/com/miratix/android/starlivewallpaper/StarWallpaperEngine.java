package com.miratix.android.starlivewallpaper;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Random;

/**
 * Wallpaper engine.
 *
 * @see WallpaperService.Engine
 */
final class StarWallpaperEngine extends WallpaperService.Engine {
    /** Touch x */
    float touchX = -1;

    /** Touch y */
    float touchY = -1;

    /** Wallpaper that this engine attached */
    final LiveWallpaper wallpaper;

    /** Paint */
    private final Paint paint;

    /**
     * Whether the wallpaper is visible or not
     */
    private boolean visible;

    /** Handler to handle the draw frame tasks */
    private final Handler handler;

    /** Task to draw frame */
    private final Runnable drawRunnable;

    /** Star frame counter */
    private int frameCounter;

    private String mode;

    private boolean active;

    /**
     * The surface holder that can access the physical surface
     */
    final SurfaceHolder surfaceHolder;

    private int pending;

    private boolean enabled;

    /**
     * Constructor
     *
     * @param wallpaper wallpaper
     */
    StarWallpaperEngine(final LiveWallpaper wallpaper) {
        // Engine is an inner class of WallpaperService, so the wallpaper is passed as its
        // enclosing instance before anything else.
        wallpaper.super();

        handler = new Handler();
        touchX = -1;
        touchY = -1;
        paint = new Paint();
        drawRunnable = new DrawFrameTask(this);
        frameCounter = 0;
        active = false;
        pending = 0;
        enabled = true;
        mode = "smpte";
        // Read once here; every later frame draws through this holder.
        surfaceHolder = getSurfaceHolder();
        this.wallpaper = wallpaper;

        // Init paint
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Draw one frame of the animation. This method gets called repeatedly by
     * posting a delayed Runnable.
     */
    void drawFrame() {
        try {
            // Read on every frame, so a changed moon setting shows on the next frame. prefs is set
            // in onCreate.
            wallpaper.showMoon = wallpaper.prefs.getBoolean("moon", true);

            Canvas canvas = null;
            try {
                canvas = surfaceHolder.lockCanvas();
                if (canvas != null) {
                    // Save the canvas state before we can begin to animate it.
                    // Once we do that, we'll restore it to this state, and then
                    // save it again.
                    canvas.save();

                    // Draw the background
                    canvas.drawBitmap(wallpaper.backgroundBitmap, 0, 0, null);

                    // Pick a random number
                    float ran = (int) ((Math.random() * 1000) % 100) + 9;

                    // ran is a whole number from 9 to 108, drawn fresh each frame. For example,
                    // 0.4567 gives 456.7 % 100 = 56, plus 9 = 65. Landscape halves it, so stars
                    // spawn about twice as often.
                    if (canvas.getWidth() > canvas.getHeight()) {
                        ran = ran / 2;
                    }

                    // Add a new star
                    if (frameCounter > ran) {
                        // A star may spawn once frameCounter reaches 10 and always spawns past
                        // 108. At 40 ms per frame that is about 0.4 to 4.4 seconds.
                        wallpaper.starSprite = new Star();

                        // Calculate the star type by random number
                        wallpaper.starType = new Random().nextInt(9);

                        // nextInt(9) yields 0 to 8, so exactly one branch always sets starBitmap.
                        if (wallpaper.starType == 0) {
                            wallpaper.starBitmap = BitmapFactory.decodeResource(wallpaper
                                                    .getResources(),
                                            R.drawable.star1);
                        } else if (wallpaper.starType == 1) {
                            wallpaper.starBitmap = BitmapFactory.decodeResource(wallpaper
                                                    .getResources(),
                                            R.drawable.star2);
                        } else if (wallpaper.starType == 2) {
                            wallpaper.starBitmap = BitmapFactory.decodeResource(wallpaper
                                                    .getResources(),
                                            R.drawable.star3);
                        } else if (wallpaper.starType == 3) {
                            wallpaper.starBitmap = BitmapFactory.decodeResource(wallpaper
                                                    .getResources(),
                                            R.drawable.star4);
                        } else if (wallpaper.starType == 4) {
                            wallpaper.starBitmap = BitmapFactory.decodeResource(wallpaper
                                                    .getResources(),
                                            R.drawable.star5);
                        } else if (wallpaper.starType == 5) {
                            wallpaper.starBitmap = BitmapFactory.decodeResource(wallpaper
                                                    .getResources(),
                                            R.drawable.star6);
                        } else if (wallpaper.starType == 6) {
                            wallpaper.starBitmap = BitmapFactory.decodeResource(wallpaper
                                                    .getResources(),
                                            R.drawable.star7);
                        } else if (wallpaper.starType == 7) {
                            wallpaper.starBitmap = BitmapFactory.decodeResource(wallpaper
                                                    .getResources(),
                                            R.drawable.star8);
                        } else if (wallpaper.starType == 8) {
                            wallpaper.starBitmap = BitmapFactory.decodeResource(wallpaper
                                            .getResources(),
                                            R.drawable.star9);
                        }

                        // Every tenth star is shown as a love-shape star
                        if (wallpaper.tick == 9) {
                            // The bitmap decoded above is replaced and dropped, and tick restarts
                            // at 0.
                            wallpaper.starBitmap = BitmapFactory.decodeResource(wallpaper
                                                    .getResources(),
                                            R.drawable.love1);
                            wallpaper.tick = 0;
                        } else {
                            wallpaper.tick++;
                        }

                        // Calculate the x-axis position by random number
                        wallpaper.starSprite
                                            .setX((int) (Math.random() * canvas
                                                                    .getWidth())
                                                            - wallpaper.starBitmap
                                                                            .getWidth() / 2);
                        // Show the new star on the very top part of the
                        // screen, y = 0
                        wallpaper.starSprite.setY(0);
                        // x above is a random column minus half the bitmap width, which centres
                        // the star, so x can be negative. For example, width 720 and random 0.25
                        // give 180, minus 20 for a 40 px bitmap = 160.
                        wallpaper.starSprite.setBitmap(wallpaper.starBitmap);

                        // Update the star speeds
                        LiveWallpaper.updateSpeeds(wallpaper);
                        // Vertical speed value will be 1, 2 or 3 by random
                        wallpaper.ySpeed = new Random().nextInt(3) + 1;
                        // xSpeed is read only after LiveWallpaper.updateSpeeds has run; keep that
                        // order.
                        wallpaper.starSprite.setXIncrement(wallpaper.xSpeed);
                        wallpaper.starSprite.setYIncrement(wallpaper.ySpeed);

                        // Add new star into array
                        wallpaper.stars.add(wallpaper.starSprite);

                        // Reset frame counter
                        frameCounter = 0;
                    }
                    // Increase the frame counter
                    frameCounter++;

                    // draw all stars
                    wallpaper.drawStars(canvas);

                    // Restore the canvas to however it was when we started.
                    canvas.restore();
                }
            } finally {
                // Post in a finally so that if an exception is thrown during
                // the above, we don't leave the Surface locked. The canvas was
                // already restored above; a second restore would underflow.
                if (canvas != null) {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
            // Reschedule the next redraw
            handler.removeCallbacks(drawRunnable);
            // removeCallbacks leaves at most one pending frame, even when drawFrame is also called
            // from offset, surface or visibility changes. 1000 / 25 = 40 ms, about 25 frames per
            // second.
            if (visible) {
                handler.postDelayed(drawRunnable, 1000 / 25);
            }
        } catch (Exception e) {
            // An exception skips the repost, so the animation stops until a visibility, offset or
            // surface change calls drawFrame again.
            Log.e("drawFrame", "" + e.getMessage());
        }
    }

    /**
     * Initialize
     */
    protected void init() {
        // Runs on every surface and visibility change and decodes the background each time. The
        // star list is created only once, so existing stars survive.
        try {
            wallpaper.backgroundBitmap = BitmapFactory.decodeResource(wallpaper.getResources(),
                            R.drawable.background);
            if (wallpaper.stars == null) {
                wallpaper.stars = new ArrayList<Star>();
            }

        } catch (Exception e) {

        }
    }

    /**
     * prefs must be set here, because drawFrame reads it on every frame.
     */
    @Override
    public void onCreate(final SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        // By default we don't get touch events, so enable them.
        setTouchEventsEnabled(true);

        // Shared preferences
        wallpaper.prefs = PreferenceManager.getDefaultSharedPreferences(wallpaper);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending frame so nothing is drawn after destroy.
        handler.removeCallbacks(drawRunnable);
    }

    @Override
    public void onOffsetsChanged(final float xOffset, final float yOffset,
                    final float xOffsetStep, final float yOffsetStep, final int xPixelOffset,
                    final int yPixelOffset) {
        // Redraws at once when the offsets change; drawFrame then reschedules itself.
        drawFrame();
    }

    @Override
    public void onSurfaceChanged(final SurfaceHolder holder, final int format,
                    final int width, final int height) {
        super.onSurfaceChanged(holder, format, width, height);
        // init runs first so backgroundBitmap and the star list exist before drawing.
        init();
        drawFrame();
    }

    @Override
    public void onSurfaceCreated(final SurfaceHolder holder) {
        init();
        super.onSurfaceCreated(holder);
    }

    @Override
    public void onSurfaceDestroyed(final SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        // With visible false, a later drawFrame call will not repost itself.
        visible = false;
        handler.removeCallbacks(drawRunnable);
    }

    @Override
    public void onTouchEvent(final MotionEvent event) {
        try {
            // Spawn stars where the screen is touched
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchX = event.getX();
                touchY = event.getY();
                // Each event starts its own thread. The task reads touchX and touchY when it runs,
                // not when it is created.
                new Thread(new SpawnStarsDownTask(this)).start();

            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                touchX = event.getX();
                touchY = event.getY();
                new Thread(new SpawnStarsMoveTask(this))
                                .start();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                touchX = event.getX();
                touchY = event.getY();
                new Thread(new SpawnStarsUpTask(this)).start();

            } else {
                // Any other action, such as cancel, resets the touch point to -1, -1.
                touchX = -1;
                touchY = -1;
            }

            super.onTouchEvent(event);
        } catch (Exception e) {
            Log.e("touch event", "" + e.getMessage());
        }
    }

    @Override
    public void onVisibilityChanged(final boolean visible) {
        init();
        // visible is set before drawFrame, which reposts only while visible.
        this.visible = visible;
        if (visible) {
            drawFrame();
        } else {
            handler.removeCallbacks(drawRunnable);
        }
    }
}
