package org.cocos2dx.cpp;

import android.content.Intent;
import android.net.Uri;

import com.android.vending.billing.InAppBilling;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Game's ads, store pages and purchases. IronSource serves the interstitials and the rewarded
 * video; AdMob has no SDK in this build, so loadAdmobAds loads nothing.
 */
public class PlatformActivity extends AdActivity {

    public void init() {
        IronSource.init(this, AppSettings.ironSourceAppKey);
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdRewarded() {
                videoComplete();
            }
        });
        CJni.startAd = new StartAd();
    }

    public boolean isVideoReady() {
        return IronSource.isRewardedVideoAvailable();
    }

    public boolean isOfferwallReady() {
        return IronSource.isOfferwallAvailable();
    }

    public void showVideoAd() {
        IronSource.showRewardedVideo();
    }

    public void showInterstitialAd() {
        showReadyInterstitial();
    }

    public void StackTapAd() {
        showReadyInterstitial();
    }

    /**
     * Shows an interstitial when one is loaded, unless ads have been turned off.
     */
    static void showReadyInterstitial() {
        if (!AppSettings.noAds && IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        }
    }

    public void showMoreGames() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + AppSettings.publisherName)));
    }

    public void loadAdmobAds() {
    }

    public void buyItem(int item) {
        if (InAppBilling.purchase(item)) {
            Game.notifyBuyForwardOnly(item);
        }
    }
}
