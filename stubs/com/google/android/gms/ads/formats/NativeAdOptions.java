// Stand-in for the ad SDK's NativeAdOptions and its Builder (com.google.android.gms.ads.formats),
// written from the app's callers. It holds nothing: no ad stand-in ever fills.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static class Builder {

        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
