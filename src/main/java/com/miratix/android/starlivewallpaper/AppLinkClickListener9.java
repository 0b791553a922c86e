package com.miratix.android.starlivewallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * OnClickListener to open an app link.
 */
final class AppLinkClickListener9 implements View.OnClickListener {

    private final HomeActivity activity;

    AppLinkClickListener9(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Index 9 needs ten entries, so this checks size above nine; with fewer, the click does
        // nothing.
        if (HomeActivity.apps != null && HomeActivity.apps.size() > 9) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(HomeActivity.apps.get(9).getAppUrl())));
        }
    }
}
