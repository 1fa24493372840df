package org.cocos2dx.cpp;

/**
 * Static handles shared with the engine side: the running Game, given to Cocos2dxHelper.init on
 * the third tick, and the start ad that message 35 shows.
 */
public class CJni {
    public static Game game;
    public static StartAd startAd;
}
