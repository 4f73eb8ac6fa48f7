// Stand-in for the Google Mobile Ads SDK's RewardItem, handed to
// RewardedVideoAdListener.onRewarded.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
