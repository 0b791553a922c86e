package com.miratix.android.starlivewallpaper;

import android.content.Context;

import java.io.File;

/**
 * Disk cache
 */
public final class DiskCache {

    /** Cache dir */
    private File cacheDir;

    /**
     * @param context context
     */
    public DiskCache(final Context context) {
        // Any failure, such as getCacheDir returning null, is swallowed and leaves cacheDir null.
        try {
            // Use the app's cache dir
            cacheDir = new File(context.getCacheDir().getAbsolutePath());
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        } catch (Exception e) {
        }
    }

    /**
     * @param url url
     * @return file
     */
    public File getFile(final String url) {
        try {
            // Files are identified by the hash code of the key
            String filename = String.valueOf(url.hashCode());
            // Keys with equal hash codes share one file; a negative hash gives a name starting
            // with '-'.
            return new File(cacheDir, filename);
        } catch (Exception e) {
            // A null url ends up here.
            return null;
        }
    }
}
