// Stand-in for the ad SDK's AdListener (com.google.android.gms.ads), written from the app's
// callers. The ad stand-ins never fill, so only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * The ad was closed.
     */
    public void onAdClosed() {
    }

    /**
     * An ad was loaded (the app's screens show the banner from here).
     */
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
