package com.tendcloud.tenddata;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

/**
 * Stand-in for the TalkingData analytics SDK: getOAID answers the device's Android id.
 */
public class TalkingDataSDK {

    public static String getOAID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("TalkingData", "getOAID(" + id + ")");
        return id;
    }
}
