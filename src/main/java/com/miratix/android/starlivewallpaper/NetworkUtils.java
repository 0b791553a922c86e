/*
 * Offers a stream copy helper and a connectivity check.
 */
package com.miratix.android.starlivewallpaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.InputStream;
import java.io.OutputStream;

public final class NetworkUtils {
	
	/**
	 * Copies in 1024-byte chunks until read returns -1. Neither stream is closed, and any
	 * exception ends the copy silently, leaving partial output.
	 */
	public static void CopyStream(InputStream is, OutputStream os)
	{
	    try
		{
	        final int buffer_size=1024;
	        byte[] bytes=new byte[buffer_size];
	        for(;;) {
	          int count=is.read(bytes, 0, buffer_size);
	          if(count==-1)
	              break;
	          
	          os.write(bytes, 0, count);
	        }
	       
	    }
	    catch(Exception ex){}
	}
	
	/**
	 * Returns true if any network the manager reports is CONNECTED; a null manager, a null array
	 * or an exception yields false.
	 */
	public final boolean isNetworkAvailable(Context context) {
		
		boolean available = false;
		
		try{
		
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
	
			if (cm != null) {
				NetworkInfo[] netInfo = cm.getAllNetworkInfo();
	
				if (netInfo != null) {
					for (int i = 0; i < netInfo.length; i++) {
						if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
							available = true;
						}
					}
				}
			}
		}
		catch(Exception ex)
		{
			
		}
		
		return available;
	}
}
