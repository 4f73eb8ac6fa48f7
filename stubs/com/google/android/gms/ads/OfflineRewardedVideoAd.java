// Stand-in for the Google Mobile Ads SDK's rewarded video ad, which MobileAds hands out. It
// answers as the SDK does on a device with no ad network: every load fails and is reported to the
// listener, nothing is ever loaded, so nothing is shown and no reward is given.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class OfflineRewardedVideoAd implements RewardedVideoAd {
    private RewardedVideoAdListener listener;

    @Override
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad; the failure reaches the listener on the main thread. */
    @Override
    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    /** Whether an ad is loaded: never, with no ad network. */
    @Override
    public boolean isLoaded() {
        return false;
    }

    /** Shows a loaded ad; with none loaded, it only says so. */
    @Override
    public void show() {
        Log.w("Ads", "The rewarded video wasn't loaded yet.");
    }

    /** No ad is playing. */
    @Override
    public void pause(Context context) {
    }

    /** No ad is playing. */
    @Override
    public void resume(Context context) {
    }

    /** No callback reaches the listener any more. */
    @Override
    public void destroy(Context context) {
        listener = null;
    }
}
