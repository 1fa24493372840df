package org.cocos2dx.cpp;

/**
 * The start ad: PlatformActivity.init creates it, and message 35 shows it as an interstitial.
 */
public class InstantiationServer {

    public void showSpecializationIfSerialize() {
        PlatformActivity.showInterstitialAd();
    }
}
