/*
 * Click handler that asks the system wallpaper picker, through ACTION_CHANGE_LIVE_WALLPAPER, to
 * preview LiveWallpaper directly instead of showing a list.
 */
package com.miratix.android.starlivewallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

/**
 * OnClickListener to open the system's live wallpaper picker on this app's wallpaper.
 */
final class SetWallpaperListener implements View.OnClickListener {

    private final HomeActivity activity;

    SetWallpaperListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        // ComponentName takes the package from the activity's context, so the extra always names
        // this app's own LiveWallpaper service.
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(activity, LiveWallpaper.class));
        activity.startActivity(intent);
    }
}
