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
    public abstract void a();

    /**
     * Advertiser.
     */
    public abstract String b();

    /**
     * Body text.
     */
    public abstract String c();

    /**
     * Call-to-action text.
     */
    public abstract String d();

    /**
     * Headline.
     */
    public abstract String e();

    /**
     * Icon, or null.
     */
    public abstract Image f();

    /**
     * Price.
     */
    public abstract String h();

    /**
     * Star rating, or null.
     */
    public abstract Double i();

    /**
     * Store.
     */
    public abstract String j();

    public abstract VideoController k();

    public abstract static class Image {

        public abstract Drawable a();
    }

    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
