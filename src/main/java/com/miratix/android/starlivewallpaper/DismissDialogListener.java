/*
 * Closes the activity's exit dialog on click and leaves the activity running. The exitDialog field
 * is read without a null check, so it must be set before any click.
 */
package com.miratix.android.starlivewallpaper;

import android.view.View;

/**
 * OnClickListener to dismiss the dialog.
 */
final class DismissDialogListener implements View.OnClickListener {

    private final HomeActivity activity;

    DismissDialogListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.exitDialog.dismiss();
    }
}
