package com.miratix.android.starlivewallpaper;

import android.os.AsyncTask;

final class AppListTask extends AsyncTask<String, Void, Boolean> {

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
			parser.parseXmlData(parser.context, "https://apps.example/apps.php");
		} catch (Exception ex) {
			return false;
		}
		
		return true;
	}
}
