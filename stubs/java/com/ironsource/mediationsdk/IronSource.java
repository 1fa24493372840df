package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Stand-in for the IronSource ad SDK: an interstitial loads on loadInterstitial and stays ready
 * until shown; a rewarded video is available once init has run, and showing it rewards the
 * listener; no offerwall is served. Each show is logged under the tag IronSource.
 */
public class IronSource {
    private static final String TAG = "IronSource";
    private static boolean initialized = false;
    private static boolean interstitialReady = false;
    private static RewardedVideoListener rewardedVideoListener;

    public static void init(Activity activity, String appKey) {
        initialized = true;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void loadInterstitial() {
        interstitialReady = true;
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        if (interstitialReady) {
            interstitialReady = false;
            Log.i(TAG, "showInterstitial");
        }
    }

    public static boolean isRewardedVideoAvailable() {
        return initialized;
    }

    public static void showRewardedVideo() {
        if (initialized) {
            Log.i(TAG, "showRewardedVideo");
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAdRewarded();
            }
        }
    }

    public static boolean isOfferwallAvailable() {
        return false;
    }
}
