// Stand-in for the Facebook Audience Network SDK's InterstitialAd. It answers as the SDK does on a
// device with no ad network: every load fails with a network error reported to the listener,
// nothing is ever loaded, so nothing is shown.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad; the failure reaches the listener on the main thread. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(InterstitialAd.this,
                            new AdError(AdError.NETWORK_ERROR_CODE, "Network Error"));
                }
            }
        });
    }

    /** Whether an ad is loaded: never, with no ad network. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Shows a loaded ad; with none loaded, it only says so. */
    public void show() {
        Log.w("FBAds", "The interstitial " + placementId + " isn't loaded.");
    }
}
