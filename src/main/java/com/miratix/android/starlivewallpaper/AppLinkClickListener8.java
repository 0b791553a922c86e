/*
 * Click handler that opens entry 8 of HomeActivity's static, shared apps list through an
 * ACTION_VIEW intent started from the activity it was built with. The list is read at click time,
 * not when the listener is made.
 */
package com.miratix.android.starlivewallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * OnClickListener to open an app link.
 */
final class AppLinkClickListener8 implements View.OnClickListener {

    private final HomeActivity activity;

    AppLinkClickListener8(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Opens entry 8 only when the static apps list holds at least nine entries; otherwise the
        // click does nothing.
        if (HomeActivity.apps != null && HomeActivity.apps.size() >= 9) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(HomeActivity.apps.get(8).getAppUrl())));
        }
    }
}
