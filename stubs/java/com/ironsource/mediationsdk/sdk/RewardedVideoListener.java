package com.ironsource.mediationsdk.sdk;

/**
 * Part of the IronSource stand-in: told when a shown rewarded video has earned its reward.
 */
public interface RewardedVideoListener {
    void onRewardedVideoAdRewarded();
}
