/*
 * Process-wide mutable settings held in public static fields that other classes read and write
 * directly, with no synchronization or persistence of their own. SplashActivity fills noAds and
 * startTimes from the config preferences at launch, and Game builds its alarm action from
 * actionPrefix.
 */
package org.cocos2dx.cpp;

public class AppSettings {
    public static int maintaining = 2;
    public static int into = 0;


    public static String bell = "YOUR_ADMOB_AD_UNIT_ID";

    public static int waitingroom = 0;

    public static int secondhand = 0;

    public static int busstop = 1;


    public static String ironSourceAppKey = "YOUR_APP_KEY";

    public static String litterScroll = "YOUR_ADMOB_AD_UNIT_ID";
    public static String tailorBoldtype = "YOUR_ADMOB_AD_UNIT_ID";


    public static String reach = "YOUR_ADMOB_AD_UNIT_ID";

    public static String tellWaste = "YOUR_ADMOB_AD_UNIT_ID";
    public static String displayWorse = "YOUR_ADMOB_AD_UNIT_ID";

    public static String keyboardParis = "YOUR_ADMOB_AD_UNIT_ID";

    public static String candleTopicId = "YOUR_APP_ID";

    public static String publisherName = "YOUR_PUBLISHER_NAME";


    /**
     * Set to true by SplashActivity only when the stored no_ads preference equals 10000; otherwise
     * it keeps this default.
     */
    public static boolean noAds = false;

    /**
     * Game prepends this to "_NOTIFICATION_MESSAGE" for the daily alarm intent, giving the action
     * "66_NOTIFICATION_MESSAGE".
     */
    public static String actionPrefix = "66";



    public static boolean richmond = false;
    public static String face = "";





    public static String importPath = "";

    /**
     * SplashActivity loads this from start_times before incrementing the stored value, so it
     * counts earlier launches: 0 on the first run.
     */
    public static int startTimes = 0;

    public static String refactoring = "";
    public static boolean sureDolphin = false;

    public static String songJit = "";
    public static String birdForm = "";
    public static String europeCursor = "";
    public static String airportCalendar = "";



    public static boolean siblingCost = true;
    public static String sidebyside = "YOUR_APP_ID";



    public static String id = "YOUR_ADMOB_AD_UNIT_ID";


    public static String deallocateExpressTelegraph = "YOUR_AD_SLOT_ID";
    public static String inPrizeYoung = "YOUR_AD_SLOT_ID";
    public static String landSubset = "YOUR_AD_SLOT_ID";

}
