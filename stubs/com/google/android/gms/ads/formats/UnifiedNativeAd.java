// Stand-in for the ad SDK's UnifiedNativeAd (com.google.android.gms.ads.formats), written from the
// app's callers (populateAdView and loadNativeAd). No ad stand-in ever fills, so no instance is
// ever made; it only gives the members the app reads.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

public abstract class UnifiedNativeAd {

    /**
     * Releases the ad.
     */
    public abstract void destroy();

    /**
     * Advertiser.
     */
    public abstract String getAdvertiser();

    /**
     * Body text.
     */
    public abstract String getBody();

    /**
     * Call-to-action text.
     */
    public abstract String getCallToAction();

    /**
     * Headline.
     */
    public abstract String getHeadline();

    /**
     * Icon, or null.
     */
    public abstract Image getIcon();

    /**
     * Price.
     */
    public abstract String getPrice();

    /**
     * Star rating, or null.
     */
    public abstract Double getStarRating();

    /**
     * Store.
     */
    public abstract String getStore();

    public abstract VideoController getVideoController();

    public abstract static class Image {

        public abstract Drawable getDrawable();
    }

    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
