/*
 * Click handler that sends an ACTION_VIEW intent for LiveWallpaperSettings.MORE_APPS_URL from its
 * activity. The tests expect that to be the same store-search URI the settings screen's more-games
 * entry opens.
 */
package com.miratix.android.starlivewallpaper;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

/**
 * OnClickListener to open the publisher's store search, as the more-games setting does.
 */
final class MoreButtonListener implements View.OnClickListener {

    private final HomeActivity activity;

    MoreButtonListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Any exception from the start, such as ActivityNotFoundException when nothing handles the
        // URI, is caught and logged under the "More click " tag, so the click never crashes the
        // activity.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(LiveWallpaperSettings.MORE_APPS_URL)));
        } catch (Exception ex) {
            Log.e("More click ", "" + ex.getMessage());
        }
    }
}
