/*
 * Shows the activity's interstitial ad as soon as it finishes loading. Load failures are ignored,
 * so in that case no ad appears and nothing is retried.
 */
package com.miratix.android.starlivewallpaper;

import com.google.android.gms.ads.AdListener;

/**
 * A listener for interstitial ad.
 */
final class InterstitialAdListener extends AdListener {

    private final HomeActivity activity;

    InterstitialAdListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(final int errorCode) {
    }

    @Override
    public void onAdLoaded() {
        // Both checks keep show() from being called on a missing ad or on one that is not loaded
        // yet.
        if (activity.interstitialAd != null
                        && activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
    }
}
