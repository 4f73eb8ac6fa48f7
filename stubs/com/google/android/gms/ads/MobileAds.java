// Stand-in for the Google Mobile Ads SDK's entry point MobileAds, which makes rewarded video ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    /** A new rewarded video ad. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new OfflineRewardedVideoAd();
    }
}
