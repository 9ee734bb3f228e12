// Stand-in for the ad SDK's VideoOptions and its Builder (com.google.android.gms.ads), written
// from the app's callers. It holds nothing: no ad stand-in ever fills.
package com.google.android.gms.ads;

public class VideoOptions {

    private VideoOptions() {
    }

    public static class Builder {

        /**
         * Whether videos start muted.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
