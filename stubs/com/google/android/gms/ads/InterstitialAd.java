// Stand-in for the Google Mobile Ads SDK's InterstitialAd. It answers as the SDK does on a device
// with no ad network: every load fails and is reported to the listener, nothing is ever loaded,
// so nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded: never, with no ad network. */
    public boolean isLoaded() {
        return false;
    }

    /** Loads an ad; the failure reaches the listener on the main thread. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    /** Shows a loaded ad; with none loaded, it only says so. */
    public void show() {
        Log.w("Ads", "The interstitial " + adUnitId + " wasn't loaded yet.");
    }
}
