/*
 * Opens the URL of the first entry in the shared HomeActivity.apps list when the bound view is
 * clicked, sending an ACTION_VIEW intent.
 */
package com.miratix.android.starlivewallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * OnClickListener to open an app link.
 */
final class AppLinkClickListener0 implements View.OnClickListener {

    private final HomeActivity activity;

    AppLinkClickListener0(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Clicks do nothing while the list is null or holds fewer than five entries.
        if (HomeActivity.apps != null && HomeActivity.apps.size() >= 5) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(HomeActivity.apps.get(0).getAppUrl())));
        }
    }
}
