/*
 * Fetches an XML app list and fills the static HomeActivity.apps. loadApps checks connectivity and
 * starts an AppListTask, which calls parseXmlData off the UI thread. The parser creates an AppInfo
 * at each app tag, fills it from child tags, and appends it when that tag closes. Image text goes
 * through loadImage, which tries a DiskCache file before downloading.
 */
package com.miratix.android.starlivewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class AppListParser {

	private XmlPullParserFactory parserFactory;
	private XmlPullParser parser;
	private int eventType;
	private String currentTag;
	
	Context context;

	private String appsTag, appTag, imageTag, nameTag, urlTag, downloadsTag;
	
	private AppInfo currentApp;

	private URL feedUrl ;
	private URLConnection connection ;	
	private InputStreamReader reader;
	
	private DiskCache imageCache;
	
	private boolean finished = false;
	
	private Boolean networkAvailable = false;
	
	private Bitmap decodedImage;
	
	private NetworkUtils netUtils;
	

	/**
	 * Returns the file's bitmap when it decodes; otherwise streams the URL into that same file and
	 * decodes again, so later calls for the URL can read the file.
	 */
	private Bitmap loadImage(String url) {
	
		try
		{
			File file = imageCache.getFile(url);

			decodedImage = BitmapFactory.decodeFile(file.getAbsolutePath());

			
			if (decodedImage != null) {
				return decodedImage;
			}

			
			URL imageUrl = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) imageUrl.openConnection();
			InputStream inputStream = connection.getInputStream();
					
			OutputStream os = new FileOutputStream(file);

			NetworkUtils.CopyStream(inputStream, os);
			os.close();
			connection.disconnect();

			
			decodedImage = BitmapFactory.decodeFile(file.getAbsolutePath());

			
			return decodedImage;

		} catch (Exception ex) {

		}

		return decodedImage;

	}

	public final void loadApps(Context context) {
		// Kept so AppListTask can pass it back into parseXmlData.
		this.context = context;

		netUtils = new NetworkUtils();
		networkAvailable = netUtils.isNetworkAvailable(context);

		if (networkAvailable) {
			new AppListTask(this).execute("");
		}
	}

	public final void parseXmlData(Context context, String url) {

		try {

			
			appsTag = "apps";
			appTag = "app";
			imageTag = "image";
			nameTag = "name";
			urlTag = "url";
			downloadsTag = "downloads";
			
			
			
			Log.i("Parsing:", "Connecting to website");

			
			parserFactory = XmlPullParserFactory.newInstance();
			parserFactory.setNamespaceAware(true);
			parser = parserFactory.newPullParser();

			imageCache = new DiskCache(context);

			
			// Connect to the website
			feedUrl = new URL(url);
			connection = feedUrl.openConnection();
			connection.setUseCaches(false);
			// Only the connect step is bounded; no read timeout is set here.
			connection.setConnectTimeout(30000); // wait 30 seconds

					
			reader = new InputStreamReader(connection.getInputStream());

			// set input
			parser.setInput(reader);
			Log.i("Parsing:", "start parsing");

			eventType = parser.getEventType();
			// Once finished is set it stays set, so this instance parses only one feed.
			while (eventType != XmlPullParser.END_DOCUMENT && !finished) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					try {
						
						currentTag = parser.getName();
						
						// Opening apps replaces the shared list, dropping entries from any earlier
						// load. Matching ignores case, and with namespace awareness getName gives
						// the local name.
						if (currentTag.equalsIgnoreCase(appsTag)) {
							HomeActivity.apps = new ArrayList<AppInfo>();
						} else if (currentTag.equalsIgnoreCase(appTag)) {
							currentApp = new AppInfo();
						} else if (currentTag.equalsIgnoreCase(imageTag)) {
							// The image text is a URL, fetched synchronously while parsing.
							currentApp.setImage(loadImage(parser.nextText()));
						} else if (currentTag.equalsIgnoreCase(nameTag)) {
							currentApp.setAppName(parser.nextText());
						} else if (currentTag.equalsIgnoreCase(urlTag)) {
							currentApp.setAppUrl(parser.nextText());
						} else if (currentTag.equalsIgnoreCase(downloadsTag)) {
							currentApp.setDownloads(parser.nextText());
						} 


					} catch (Exception ex) {

						// On failure an image leaves the app with a null image and the text tags
						// are read again. An apps failure still starts an empty list but leaves
						// the switch before logging.
						if (currentTag.equalsIgnoreCase(appsTag)) {
							HomeActivity.apps = new ArrayList<AppInfo>();
							break;
						} else if (currentTag.equalsIgnoreCase(appTag)) {
							currentApp = new AppInfo();
						} else if (currentTag.equalsIgnoreCase(imageTag)) {
							currentApp.setImage(null);
						} else if (currentTag.equalsIgnoreCase(nameTag)) {
							currentApp.setAppName(parser.nextText());
						} else if (currentTag.equalsIgnoreCase(urlTag)) {
							currentApp.setAppUrl(parser.nextText());
						} else if (currentTag.equalsIgnoreCase(downloadsTag)) {
							currentApp.setDownloads(parser.nextText());
						} 
						
						Log.e("Exception in parsing data",
								"" + ex.getMessage());
					}

					break;

				case XmlPullParser.END_TAG:

					// An END_TAG without a name keeps the previous currentTag.
					if (parser.getName() != null) {
						currentTag = parser.getName();
					}

					// Example: <apps><app><name>A</name></app></apps> adds one entry named A here.
					// The closing apps tag then sets finished, ending the loop before
					// END_DOCUMENT.
					if (currentTag.equalsIgnoreCase(appTag)) {
						HomeActivity.apps.add(currentApp);
						currentApp = null;
					}
					else if(currentTag.equalsIgnoreCase(appsTag))
					{
						finished = true;
					}

					break;
				}

				eventType = parser.next();

			}

		} catch (Exception ex) {
			Log.i("Parsing:", "exception in parsing");
			Log.e("in XMLDataParse", "" + ex.getMessage());
		} finally {
			// reader is null when the connection failed; that exception is swallowed like any
			// close failure.
			try { reader.close(); } catch (Exception ex) { }
		}

	}

}
