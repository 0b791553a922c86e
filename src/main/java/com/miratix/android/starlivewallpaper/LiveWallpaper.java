package com.miratix.android.starlivewallpaper;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Random;

/**
 * Stars spawn where the user taps, drift each frame and are dropped once off-screen. The state
 * lives on the service, so every engine shares it.
 */
public class LiveWallpaper extends WallpaperService {

	int tick = 0;
	Star starSprite;

	private Bitmap moonBitmap;

	SharedPreferences prefs;

	ArrayList<Star> stars;

	int xSpeed, ySpeed;

	private int direction = 1;

	boolean showMoon;

	int starType = 0;

	Bitmap starBitmap;

	Bitmap backgroundBitmap;

	public class StarWallpaperEngine extends Engine {

		/**
		 * How often to redraw this wallpaper in milliseconds
		 */
		private int refreshRate = 30;

		/**
		 * Visibility of the wallpaper
		 */
		boolean visible;

		/**
		 * Holder of the wallpaper surface; do not keep references to it or
		 * any of its parts.
		 */
		private final SurfaceHolder surfaceHolder;

		/**
		 * Canvas locked from the surface while drawing; do not keep
		 * references to it or any of its parts.
		 */
		private Canvas canvas;

		/*
		 * Grab the surface holder of this engine.
		 */
		{
			// The instance initializer runs before the constructor body, so surfaceHolder is set
			// before the callback is added to it.
			this.surfaceHolder = getSurfaceHolder();
		}

		/**
		 * Handler which redraws the wallpaper every few moments
		 */
		private Handler drawHandler = new Handler() {

			// Each frame schedules the next one, so frames are about refreshRate ms apart plus
			// drawing time. lockCanvas may return null while the surface is not ready.
			public void handleMessage(Message m) {

				canvas = null;

				try {
					canvas = surfaceHolder.lockCanvas(null);

					tick++;
					
					if (canvas != null) {

						drawStars(canvas);// draw on the bitmap
											// surface

					}

				} finally {
					if (canvas != null) // make sure we don't leave empty
										// handed
						surfaceHolder.unlockCanvasAndPost(canvas);
				}

				// sleep a few milliseconds before redrawing.
				sleep(refreshRate);
			}
		};

		/**
		 * Enables touch events and registers the surface callbacks that start and stop redrawing.
		 */
		StarWallpaperEngine(LiveWallpaper lwp) {
			setTouchEventsEnabled(true);
			surfaceHolder.addCallback(new SurfaceHolder.Callback() {
				public void surfaceChanged(SurfaceHolder holder, int format,
						int width, int height) {
				}

				public void surfaceCreated(SurfaceHolder holder) {
					// Starts the draw loop shortly after the surface exists.
					sleep(5);
				}

				public void surfaceDestroyed(SurfaceHolder holder) {
					// Stops the loop so no frame tries to lock a destroyed surface.
					drawHandler.removeMessages(0);
				}
			});
		}

		/**
		 * Sleeps the handler for a selected amount of time
		 * 
		 * @param delayMillis
		 *            the duration to sleep in milliseconds
		 */
		private void sleep(long delayMillis) {
			// Clearing first keeps at most one pending frame, so repeated calls never start
			// parallel loops.
			drawHandler.removeMessages(0);
			drawHandler.sendMessageDelayed(drawHandler.obtainMessage(0), delayMillis);
		}

		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			if (visible) {
				sleep(5);
			} else {
				drawHandler.removeMessages(0);
			}
		}

		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
		}

		public void onTouchEvent(MotionEvent event) {

			// Only a finger lift spawns a star, so each tap adds exactly one.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				float x = event.getX();
				float y = event.getY();

				createStars(x, y);
			}
		}

	}

	/**
	 * Creates star sprite with Random properties
	 * 
	 * @param x
	 *            px x of sprite
	 * @param y
	 *            px y of sprite
	 */
	public void createStars(float x, float y) {
		try {

			// Values 0-8 map to star1-star9; the bitmap is decoded again on every tap.
			starType = new Random().nextInt(9);

			if (starType == 0) {
				starBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.star1);
			} else if (starType == 1) {
				starBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.star2);
			} else if (starType == 2) {
				starBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.star3);
			} else if (starType == 3) {
				starBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.star4);
			} else if (starType == 4) {
				starBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.star5);
			} else if (starType == 5) {
				starBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.star6);
			} else if (starType == 6) {
				starBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.star7);
			} else if (starType == 7) {
				starBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.star8);
			} else if (starType == 8) {
				starBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.star9);
			}

			starSprite = new Star();
			// Centres the bitmap on the tap, e.g. a tap at x=200 with a 64 px bitmap gives x=168.
			starSprite.setX((int) x - starBitmap.getWidth() / 2);
			starSprite.setY((int) y - starBitmap.getHeight() / 2);

			updateSpeeds(this);
			starSprite.setXIncrement(xSpeed);
			starSprite.setYIncrement(ySpeed);

			starSprite.setBitmap(starBitmap);
			stars.add(starSprite);

		} catch (Exception ex) {
			Log.e("create star", "" + ex.getMessage());
		}
	}

	/**
	 * Picks new random star speeds into xSpeed and ySpeed, signed by direction.
	 */
	static void updateSpeeds(LiveWallpaper wallpaper) {
		// Speeds are 0-4 px per frame. With both at zero the star would never leave the
		// screen, so x is forced to 3.
		int xSpeed = new Random().nextInt(5);
		int ySpeed = new Random().nextInt(5);

		if (xSpeed == 0 && ySpeed == 0) {
			xSpeed = 3;
		}

		// One sign is applied to both axes, so stars only travel down-right or up-left.
		if (new Random().nextBoolean()) {
			wallpaper.direction = 1;
		} else {
			wallpaper.direction = -1;
		}

		wallpaper.xSpeed = wallpaper.direction * xSpeed;
		wallpaper.ySpeed = wallpaper.direction * ySpeed;
	}

	/**
	 * Performs drawing on the canvas
	 * 
	 * @param canvas
	 *            wallpapers canvas
	 */
	public void drawStars(Canvas canvas) {
		try {
			canvas.save();

			if (stars != null && stars.size() > 0) {

				// The i-- after a removal keeps the element shifted into slot i from being
				// skipped.
				for (int i = 0; i < stars.size(); i++) {
					starBitmap = stars.get(i).getBitmap();
					// A star is kept while it lies within one bitmap size of the canvas, e.g. a 64
					// px star on a 1080 px canvas stays while x is between -64 and 1144.
					if ((stars.get(i).getX() + starBitmap.getWidth()) > 0
							&& ((stars.get(i).getX()) < canvas.getWidth()
									+ starBitmap.getWidth())
							&& (stars.get(i).getY() + starBitmap.getHeight() > 0)
							&& (stars.get(i).getY() < canvas.getHeight()
									+ starBitmap.getHeight())) {
						// Moves after drawing, so the first frame shows the star at the tap point.
						canvas.drawBitmap(starBitmap, stars.get(i).getX(),
								stars.get(i).getY(), null);

						stars.get(i).setY(stars.get(i).getY()
								+ stars.get(i).getYIncrement());
						stars.get(i).setX(stars.get(i).getX()
								+ stars.get(i).getXIncrement());
					} else {
						stars.remove(i); // also i-=1
						i--;
					}
				}

				// The moon is drawn only while at least one star exists. It is decoded every
				// frame, and its top-left corner sits at (w/2, h/4).
				if (showMoon) {
					moonBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.moon1);
					canvas.drawBitmap(moonBitmap, canvas.getWidth() / 2,
							canvas.getHeight() / 4, null);
				}
			}

			canvas.restore();

			Log.i("Stars count", "" + stars.size());

		} catch (Exception ex) {
			Log.e("drawStar", "" + ex.getMessage());
		}
	}

	public void onCreate() {
		super.onCreate();
	}

	public void onDestroy() {
		super.onDestroy();

	}

	public Engine onCreateEngine() {
		return new com.miratix.android.starlivewallpaper.StarWallpaperEngine(this);
	}
}
