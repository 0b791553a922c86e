package com.miratix.android.starlivewallpaper;

import android.os.AsyncTask;

final class AppListTask extends AsyncTask<String, Void, Boolean> {

	/** System property that points the feed elsewhere, such as at a host on this machine. */
	static final String FEED_URL_SETTING = "starlivewallpaper.feedUrl";

	final AppListParser parser;

	AppListTask(AppListParser appListParser) {
		super();
		parser = appListParser;
	}

	/**
	 * parseXmlData catches its own exceptions, so true does not mean any apps loaded.
	 */
	@Override
	protected final Boolean doInBackground(String... params) {
		try {
			parser.parseXmlData(parser.context,
					System.getProperty(FEED_URL_SETTING, "https://apps.example/apps.php"));
		} catch (Exception ex) {
			return false;
		}
		
		return true;
	}
}
