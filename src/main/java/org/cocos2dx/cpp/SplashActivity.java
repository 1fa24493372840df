/*
 * Entry screen shown before the game. It loads the no-ads flag and launch count from the config
 * preferences into AppSettings, bumps the stored count, opens Game after 200 ms and finishes
 * itself after 3.5 s. Both delays are messages on two handlers bound to the main thread, and back
 * presses are ignored in between. When started with FLAG_ACTIVITY_BROUGHT_TO_FRONT it finishes at
 * once.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import bubble.shooter.squirrel.pop.R;

import java.util.Calendar;

public class SplashActivity extends Activity {

    FinishHandler finishHandler;
    StartGameHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Returning early skips every delayed message below, so no new Game is started.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }


        setContentView(R.layout.splash);

        if (!isGoogleServiceAvailable(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Alert").setMessage("You need to install Google Play service").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).show();
            return;
        }

        SharedPreferences preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        int noAdsClose = preferences.getInt("no_ads", 0);
        // Only the exact value 10000 turns no-ads on; the default 0 or any other value leaves
        // AppSettings.noAds unchanged.
        if (noAdsClose == 10000) {
            AppSettings.noAds= true;
        }

        AppSettings.startTimes = preferences.getInt("start_times", 0);

        Message msg = new Message();
        msg.what = 0;
        mHandler = new StartGameHandler();
        // Game starts 200 ms in; this activity stays underneath it until the finish message at
        // 3500 ms.
        mHandler.sendMessageDelayed(msg, 200);

        Message msg2 = new Message();
        msg2.what = 0;
        finishHandler = new FinishHandler();
        finishHandler.sendMessageDelayed(msg2, 3500);

        long startTime = Calendar.getInstance().getTimeInMillis();
        SharedPreferences.Editor editor2 = preferences.edit();
        editor2.putLong("start_time", startTime);
        editor2.commit();


        // The first commit() has already written start_time, so this one writes only start_times.
        editor2.putInt("start_times", AppSettings.startTimes + 1);
        // A stored count of 4 leaves AppSettings.startTimes at 4 for this run and stores 5; a
        // first launch reads 0 and stores 1.
        editor2.commit();
    }

    public static boolean isGoogleServiceAvailable(Context context) {
        return true;
    }

    class FinishHandler extends Handler {

        public FinishHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SplashActivity.this.finish();
        }
    }

    class StartGameHandler extends Handler {

        public StartGameHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent = new Intent(SplashActivity.this, Game.class);
            SplashActivity.this.startActivity(intent);
            overridePendingTransition(R.anim.animation_fade, R.anim.animation_fade);
        }
    }

    /**
     * An empty override, so back does nothing while the splash is up.
     */
    @Override
    public void onBackPressed() {
      
    }
}
