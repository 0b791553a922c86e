/*
 * Closes the activity's exit dialog and then finishes the activity on click.
 */
package com.miratix.android.starlivewallpaper;

import android.view.View;

/**
 * OnClickListener to dismiss the dialog and finish the activity.
 */
final class DismissDialogAndFinishListener implements
                View.OnClickListener {

    private final HomeActivity activity;

    DismissDialogAndFinishListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // exitDialog is read without a null check, so it must already exist when the click
        // arrives.
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
