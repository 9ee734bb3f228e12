// Stand-in for the ad SDK's VideoController (com.google.android.gms.ads), written from the app's
// callers. No ad stand-in ever fills, so there is never video content.
package com.google.android.gms.ads;

public class VideoController {

    /**
     * Whether the ad has video content.
     */
    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {

        /**
         * The video ended.
         */
        public void onVideoEnd() {
        }
    }
}
