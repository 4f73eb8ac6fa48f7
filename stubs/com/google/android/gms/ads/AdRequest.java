// Stand-in for the Google Mobile Ads SDK's AdRequest and its Builder.
package com.google.android.gms.ads;

public class AdRequest {
    /** The request could not reach the ad server. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
