// Stand-in for the ad SDK's AdRequest and its Builder (com.google.android.gms.ads), written from
// the app's callers. A request carries nothing: no ad stand-in ever fills it.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        /**
         * Adds a test device id.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
