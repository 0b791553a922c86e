/*
 * Holds one entry of the app feed: name, link, download text and icon bitmap, set one by one as
 * the parser meets each tag.
 */
package com.miratix.android.starlivewallpaper;

import android.graphics.Bitmap;

public final class AppInfo {
	
	private String appName;
	private String appUrl;
	private String downloads;
	
	/**
	 * Stays null when the icon could not be loaded.
	 */
	private Bitmap image;

	public final String getAppName() {
		return appName;
	}

	public final String getAppUrl() {
		return appUrl;
	}

	
	public final Bitmap getImage() {
		return image;
	}

	
	public final void setAppName(String appName) {
		this.appName = appName;
	}

	
	public final void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	
	public final void setDownloads(String downloads) {
		this.downloads = downloads;
	}

	
	public final void setImage(Bitmap image) {
		this.image = image;
	}
	
}
