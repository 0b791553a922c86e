/*
 * Runs the home screen. onCreate lays out and animates five star icons, wires the buttons, and
 * starts the feed load and an interstitial ad. onResume swaps in a fresh banner and shows apps
 * entries 0 to 4 on the stars. onBackPressed builds an exit dialog showing entries 5 to 8. Screen
 * size and the pulse animation come from onCreate and are read by the other two. The background
 * parser writes apps, so each reader checks its size first.
 */
package com.miratix.android.starlivewallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class HomeActivity extends Activity {
	private Button setWallpaperButton;
	private Button moreButton ;
	
	
	/**
	 * Pixel size read in onCreate; zero until then, and all dialog geometry scales from it.
	 */
	private int screenWidth, screenHeight;
	
	
	private ImageView starView1;
	private ImageView starView2;
	private ImageView starView3;
	private ImageView starView4;
	private ImageView starView5;
	
	/**
	 * One shared animation instance runs on every star and dialog icon.
	 */
	private Animation pulseAnimation;
	
	/**
	 * Ad References
	 */
	private String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
	private String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	
	
	/**
	 * Written by AppListParser from its background task; null until the feed's apps tag is
	 * reached.
	 */
	public static List<AppInfo> apps;
	
	Dialog exitDialog;
	
	
	
	
		
	InterstitialAd interstitialAd ;
	
	
	@Override
	public void onBackPressed() {
		
		try{
			
			// A new dialog is built on every back press.
			exitDialog = new Dialog(HomeActivity.this);
			exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
			
			exitDialog.setContentView(R.layout.exit_layout);
			
			// Not cancelable, so the back key does not dismiss it.
			exitDialog.setCancelable(false);
			
			exitDialog.show();
			
			
			RelativeLayout rootLayout = (RelativeLayout) exitDialog.findViewById(R.id.rootLayout);
			
			LinearLayout linearLayout = (LinearLayout) exitDialog.findViewById(R.id.appsbg);
			
			ImageView cancel = (ImageView) exitDialog.findViewById(R.id.cancel);
			ImageView exit = (ImageView) exitDialog.findViewById(R.id.exit);
			
			ImageView image1 = (ImageView) exitDialog.findViewById(R.id.app1);
			ImageView image2 = (ImageView) exitDialog.findViewById(R.id.app2);
			ImageView image3 = (ImageView) exitDialog.findViewById(R.id.app3);
			ImageView image4 = (ImageView) exitDialog.findViewById(R.id.app4);
			
			TextView appName1 = (TextView) exitDialog.findViewById(R.id.app1name);
			TextView appName2 = (TextView) exitDialog.findViewById(R.id.app2name);
			TextView appName3 = (TextView) exitDialog.findViewById(R.id.app3name);
			TextView appName4 = (TextView) exitDialog.findViewById(R.id.app4name);
			
			
			// Entries 5 to 8 need at least nine items; with fewer, the labels are left untouched.
			if( apps!= null && apps.size()>=9)
			{
				appName1.setText(apps.get(5).getAppName());
				appName2.setText(apps.get(6).getAppName());
				appName3.setText(apps.get(7).getAppName());
				appName4.setText(apps.get(8).getAppName());
			}
			
			
			
			// Sizes scale from a 480 by 800 reference, multiplying before dividing to keep integer
			// precision. On a 720 by 1280 screen the root is 675 by 1200.
			rootLayout.setLayoutParams(new FrameLayout.LayoutParams(450*screenWidth/480, 750*screenHeight/800));
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(300*screenWidth/480, 115*screenHeight/800);
			// Example on 720 by 1280: exit is 450 by 184 at left 90, top 720; cancel is 450 by 200
			// at top 880.
			params.setMargins(60*screenWidth/480, 450*screenHeight/800, 0, 0);
			
			exit.setLayoutParams(params);
			
			params = new RelativeLayout.LayoutParams(300*screenWidth/480, 125*screenHeight/800);
			params.setMargins(60*screenWidth/480, 550*screenHeight/800 , 0, 0);
			
			cancel.setLayoutParams(params);
			
			
			
			
			
			// Height is width over 1.1, truncated: 720 gives 654, with 14 pixels of side margin.
			params = new RelativeLayout.LayoutParams(screenWidth, (int) (screenWidth/1.1));
			params.setMargins(screenWidth/50, 0, screenWidth/50, 0);
			linearLayout.setLayoutParams(params);
			
			// The icon grid is positioned only when online; offline, the images keep their layout
			// params.
			if(new NetworkUtils().isNetworkAvailable(HomeActivity.this))
			{
				// Cells are a third of the width by a fifth of the height, and the second column
				// is shifted by half the width. On 720 by 1280 each cell is 240 by 256, with left
				// margins 36 and 396 and tops 80 and 336.
				params = new RelativeLayout.LayoutParams(screenWidth/3, screenHeight/5);
				params.setMargins(screenWidth/20, screenWidth/9, 0, 0);
				image1.setLayoutParams(params);
				
				params = new RelativeLayout.LayoutParams(screenWidth/3, screenHeight/5);
				params.setMargins(screenWidth/20+screenWidth/2, screenWidth/9, 0, 0);
				image2.setLayoutParams(params);
				
				params = new RelativeLayout.LayoutParams(screenWidth/3, screenHeight/5);
				params.setMargins(screenWidth/20, screenWidth/9+screenHeight/5, 0, 0);
				image3.setLayoutParams(params);
				
				params = new RelativeLayout.LayoutParams(screenWidth/3, screenHeight/5);
				params.setMargins(screenWidth/20+screenWidth/2, screenWidth/9+screenHeight/5, 0, 0);
				image4.setLayoutParams(params);
			}
			
			
			
			// Labels use the same cell size with left margins 28 and 388 at width 720. The first
			// row sits 15 pixels down; the second sits at height over 2.1, which is 609 at height
			// 1280.
			params = new RelativeLayout.LayoutParams(screenWidth/3, screenHeight/5);
			params.setMargins(screenWidth/25, 15, 0, 0);
			appName1.setLayoutParams(params);
			
			params = new RelativeLayout.LayoutParams(screenWidth/3, screenHeight/5);
			params.setMargins(screenWidth/25+screenWidth/2, 15, 0, 0);
			appName2.setLayoutParams(params);
			
			params = new RelativeLayout.LayoutParams(screenWidth/3, screenHeight/5);
			params.setMargins(screenWidth/25, (int)(screenHeight/2.1), 0, 0);
			appName3.setLayoutParams(params);
			
			params = new RelativeLayout.LayoutParams(screenWidth/3, screenHeight/5);
			params.setMargins(screenWidth/25+screenWidth/2, (int)(screenHeight/2.1), 0, 0);
			appName4.setLayoutParams(params);
			
			
			
			
			// A bitmap may be null when its image failed to load, which leaves that view empty.
			if(apps!= null && apps.size()>=9)
			{
				image1.setImageBitmap(apps.get(5).getImage());
				image2.setImageBitmap(apps.get(6).getImage());
				image3.setImageBitmap(apps.get(7).getImage());
				image4.setImageBitmap(apps.get(8).getImage());
			
				image1.startAnimation(pulseAnimation);
				image2.startAnimation(pulseAnimation);
				image3.startAnimation(pulseAnimation);
				image4.startAnimation(pulseAnimation);
			}
			
			 
			 // Listeners are attached when online and apps holds at least four entries,
			 // independent of the nine-entry check above.
			 if(new NetworkUtils().isNetworkAvailable(HomeActivity.this) && apps != null && apps.size()>=4 )
			 {
				 image1.setOnClickListener(new AppLinkClickListener5(this));
				 image2.setOnClickListener(new AppLinkClickListener6(this));
				 image3.setOnClickListener(new AppLinkClickListener7(this));
				 image4.setOnClickListener(new AppLinkClickListener8(this));
			 }
			 
			exit.setOnClickListener(new DismissDialogAndFinishListener(this));
			cancel.setOnClickListener(new DismissDialogListener(this));
			
			
			// The interstitial reference is dropped whether or not the dialog was built.
			interstitialAd=null;
			
		}
		catch(Exception ex)
		{
			interstitialAd=null;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try{
		
			setContentView(R.layout.home);
			
			
			 moreButton = (Button) findViewById(R.id.more);
			 setWallpaperButton =(Button) findViewById(R.id.setwall);
			 
			 moreButton.setOnClickListener(new MoreButtonListener(this));
			 setWallpaperButton.setOnClickListener(new SetWallpaperListener(this));
						
			// The feed loads on a background task, so apps may still be null or short when
			// onResume runs; the stars then keep their current images.
			if(new NetworkUtils().isNetworkAvailable(HomeActivity.this))
			{
				new AppListParser().loadApps(HomeActivity.this);
			}
			
			// Metrics must be read before the star layout below, which divides screenWidth.
			DisplayMetrics dm = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(dm);
	        
	        screenWidth = dm.widthPixels;
	        screenHeight = dm.heightPixels;
	        
	        // Scales between full size and 90 percent about each view's centre, 300 ms per leg,
	        // reversing forever, so one pulse takes 600 ms.
	        pulseAnimation = new ScaleAnimation(1.0f, 0.9f , 1.0f ,0.9f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f );
	        
	        pulseAnimation.setDuration(300);
	        pulseAnimation.setInterpolator(new LinearInterpolator());
	        pulseAnimation.setRepeatCount(Animation.INFINITE);
	        pulseAnimation.setRepeatMode(Animation.REVERSE);
			
			
			starView1 = (ImageView) findViewById(R.id.i1);
			starView2 = (ImageView) findViewById(R.id.i2);
			starView3 = (ImageView) findViewById(R.id.i3);
			starView4 = (ImageView) findViewById(R.id.i4);
			starView5 = (ImageView) findViewById(R.id.i5);
			
			// One square params object, a third of the screen width per side, is shared by all
			// five stars: 240 pixels at width 720.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth/3, screenWidth/3);
			layoutParams.setMargins(2, 2, 2, 2);
			starView1.setLayoutParams(layoutParams);
			starView2.setLayoutParams(layoutParams);
			starView3.setLayoutParams(layoutParams);
			starView4.setLayoutParams(layoutParams);
			starView5.setLayoutParams(layoutParams);
			
			starView1.startAnimation(pulseAnimation);
			starView2.startAnimation(pulseAnimation);
			starView3.startAnimation(pulseAnimation);
			starView4.startAnimation(pulseAnimation);
			starView5.startAnimation(pulseAnimation);
			
			 starView1.setOnClickListener(new AppLinkClickListener0(this));
			 starView2.setOnClickListener(new AppLinkClickListener1(this));
			 starView3.setOnClickListener(new AppLinkClickListener2(this));
			 starView4.setOnClickListener(new AppLinkClickListener3(this));
			 starView5.setOnClickListener(new AppLinkClickListener4(this));
						
			
			
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(interstitialAdUnitId);
			interstitialAd.setAdListener(new InterstitialAdListener(this));
			
			AdRequest adRequest = new AdRequest.Builder().build();
			
			interstitialAd.loadAd(adRequest);
			
			
		}
		catch(Exception ex)
		{
			
		}
		
	}
	
	/**
	 * Runs on every resume, so a new AdView replaces the one in the banner layout each time.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		try{
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(bannerAdUnitId);

			 
			
			//add the adView to the LinearLayout
			LinearLayout linearLayout = (LinearLayout) findViewById(R.id.banner);
			linearLayout.removeAllViews();
			linearLayout.addView(adView);

			 AdRequest adRequest = new AdRequest.Builder().build();
			
			 
			//load ad 
			adView.loadAd(adRequest);
		}
		catch(Exception ex)
		{
			
		}
		
		
		// Kept apart from the banner block, so a failure there does not skip the star images.
		try{
		
			// Needs at least five entries; each star shows the entry at its own index, 0 to 4.
			if(apps!= null && apps.size()>=5)
			{
				starView1.setImageBitmap(apps.get(0).getImage());
				starView2.setImageBitmap(apps.get(1).getImage());
				starView3.setImageBitmap(apps.get(2).getImage());
				starView4.setImageBitmap(apps.get(3).getImage());
				starView5.setImageBitmap(apps.get(4).getImage());
			}
		}
		catch(Exception ex)
		{
			
		}
	}
	
	

}
