package org.cocos2dx.cpp;

/**
 * The start ad: PlatformActivity.init creates it, and message 35 shows it as an interstitial.
 */
public class StartAd {

    public void showIfReady() {
        PlatformActivity.showReadyInterstitial();
    }
}
