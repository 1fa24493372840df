/*
 * Main game activity and the Java side of the native calls. onCreate lays a full-screen splash
 * image over the window, starts a once-per-second tick on MessageHandler, stores the start time,
 * creates the notification channel and schedules the daily reminder alarm. Native code calls
 * cppMsgSendToJava, which posts integer codes to the same handler, so store links, sharing, ads,
 * purchases and exit run one at a time on the main thread. The tick counter sequences startup
 * (helper init at tick 3, splash hidden on ticks 4 and 5, ads loaded at 5) and then reports ad and
 * offerwall readiness back through the native methods.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import bubble.shooter.squirrel.pop.R;

import com.ironsource.mediationsdk.IronSource;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.Calendar;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class Game extends PlatformActivity {
    /**
     * Added by showSplashImage and later only hidden, never removed, so it stays in the view
     * hierarchy.
     */
    private ImageView splashImage = null;
    /**
     * Ticks handled so far, roughly seconds since onCreate; it drives the startup steps and the ad
     * spacing in the switch.
     */
    int count = 0;
    /**
     * Value of count when an interstitial or StackTapAd was last shown; 0 means none yet and lets
     * the first request through without waiting.
     */
    int lastShowAd = 0;
    /**
     * Set by message 8 and cleared by the next tick, which then shows the video, so several
     * requests within one second give a single video.
     */
    boolean showVideo = false;

    public static void sendStatistics(String event) {
        Log.e("fff","sendStatistics" + event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        showSplashImage();
        super.onCreate(savedInstanceState);

        // 20000 is the once-per-second tick message
        messageHandler = new MessageHandler();
        // The first tick comes after one second, and each tick queues the next, which keeps one
        // self-repeating chain running.
        Message p = new Message();
        p.what = 20000;
        messageHandler.sendMessageDelayed(p, 1000);

        // Must be set before the third tick, which passes CJni.game to Cocos2dxHelper.init.
        CJni.game = this;
        init();

		createNotificationChannel();

        // SplashActivity also writes start_time to the same config file; this later write leaves
        // the time Game was created.
        long startTime = Calendar.getInstance().getTimeInMillis();
        SharedPreferences preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("start_time", startTime);
        editor.commit();


        // Picks the first alarm time today: 10:00 when it is before 08:00, otherwise 20:00. At
        // 07:30 the first alarm is 10:00. At 21:30 it is 20:00 today, already past, so the alarm
        // fires right away and then repeats daily.
        Calendar cal = Calendar.getInstance();
        int currentHour = cal.get(Calendar.HOUR_OF_DAY);
        if (currentHour < 8) {
            cal.set(Calendar.HOUR_OF_DAY, 10);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
        } else {
            cal.set(Calendar.HOUR_OF_DAY, 20);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
        }

        Intent intent = new Intent(getApplicationContext(), NotificationReceiver.class);
        intent.setAction(AppSettings.actionPrefix + "_NOTIFICATION_MESSAGE");
        // Request code 0 and the same intent on every launch give an equal PendingIntent, so
        // setRepeating replaces the earlier alarm instead of adding a second one. FLAG_IMMUTABLE
        // is required for PendingIntents on API 31+.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device; on API 19+ repeating alarms are
        // inexact, so delivery may drift from the chosen hour.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

    }

    /**
     * Stretches the bg drawable with FIT_XY over the whole window, ignoring its aspect ratio.
     */
    private void showSplashImage() {

        splashImage = new ImageView(this);

        splashImage.setImageResource(R.drawable.bg);
        splashImage.setScaleType(ImageView.ScaleType.FIT_XY);
        addContentView(splashImage, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT));
    }

    /**
     * The tick calls this on both tick 4 and tick 5, and the null check covers a call before the
     * image exists.
     */
    public void hideSplashImage() {
        if (null != splashImage) {
            splashImage.setVisibility(View.GONE);
        }
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            String description = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The app_name string serves as both channel id and visible name. NotificationReceiver
            // uses the same string as its channel id, so the two must stay in step.
            NotificationChannel channel = new NotificationChannel(getString(R.string.app_name), name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void videoComplete() {
        super.videoComplete();
        Log.e("videoComplete", "videoComplete");
        sendVideoWatched("");
    }

    public void openStorePage(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        startActivity(intent);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Asks for RGB 5-6-5 color with no alpha channel, a 16-bit depth buffer and an 8-bit
		// stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handler.sendMessage may be called from any thread; the work runs later on the main thread
     * where the handler was made. messageHandler must already exist, so a call before onCreate
     * throws NullPointerException. Code 20000 is the tick, and posting it here would start a
     * second self-repeating chain.
     */
    public void cppMsgSendToJava(int msg) {
        Message m = new Message();
        m.what = msg;
        messageHandler.sendMessage(m);
    }

    public static int pxToDp(Context context, float val) {
        final float density = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest value: at density 2.0, 101 px gives
        // 50.5 + 0.5 = 51 dp.
        return (int) (val / density + 0.5f);
    }

    public void hideNative() {
        Log.e("fff", "############# hideNative ");

    }

    /**
     * Logs, then passes the id unchanged to native notifyItemBought; warnOfferwallFreeze below
     * does the same for coins.
     */
    public static void notifyBuyForwardOnly(int itemId) {
        Log.e("fff", "#####notifyBuyForward_only = " + itemId);
        notifyItemBought(itemId);
    }

    public static void warnOfferwallFreeze(int coins) {
        Log.e("fff", "#####WarnGameOfferwallFreeze = " + coins);
        notifyOfferwallCoinsGot(coins);
    }


    /**
     * Called on tick 5 and for message 201; each call runs all three inherited loaders again in
     * this order.
     */
    public void loadAllAds() {
        Log.e("fff", "#############################loadAllAds#######################");
        loadTTFullScreenAd();

        loadHighAd();

        loadModelingAd();
    }

    /**
     * Created on the main thread in onCreate, so it runs there. One instance serves both the tick
     * and the commands posted by cppMsgSendToJava.
     */
    class MessageHandler extends Handler {

        public MessageHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any exception is swallowed. If one is thrown in the tick branch before the re-post
            // at its end, no next tick is queued and the timer stops.
            try {

                if (msg.what == 20000) {

                    count++;
                    // True on ticks 4 and 5 only, after helper init on tick 3.
                    if (count > 3 && count <= 5) {
                        hideSplashImage();
                    }

                    if (count == 3) {
                        // A separate try, so a failure in helper init or the OAID call still lets
                        // this tick re-post.
                        try {
                            Cocos2dxHelper.init(CJni.game);

                            TalkingDataSDK.getOAID(Game.this);
                        } catch (Exception e) {
                        }

                    }

                    if (count == 5) {
                        loadAllAds();
                    }

                    // Runs on ticks 5, 8, 11 and every third tick after, sending 1 for ready and 0
                    // for not ready, for both video and offerwall.
                    if ((count % 3) == 2 && count >= 5) {
                        if (isVideoReady()) {
                            sendVideoStatus(1);
                        } else {
                            sendVideoStatus(0);
                        }

                        if (isOfferwallReady()) {
                            sendOfferwallStatus(1);
                        } else {
                            sendOfferwallStatus(0);
                        }
                    }

                    // Clears the flag before showing, so an exception in showVideoAd cannot make
                    // every later tick retry it.
                    if (showVideo) {
                        showVideo = false;
                        showVideoAd();
                    }

                    Message p = new Message();
                    p.what = 20000;
                    messageHandler.sendMessageDelayed(p, 1000);

                } else {

                    switch (msg.what) {
                        // Codes 0 and 30 both open the Play Store page of this app's own package.
                        case 0:
                            Log.e("fff", "##### show good");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getPackageName()));
                            startActivity(intent);
                            break;
                        // Shares the subject string, plus the content string, the app name and a
                        // Play Store link for this package, through a chooser titled with the
                        // title string.
                        case 1:
                            //分享
                            Intent share_intent = new Intent(Intent.ACTION_SEND);
                            share_intent.setType("text/plain");
                            share_intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.subject));
                            share_intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.content) + ' ' + getResources().getString(R.string.app_name) +
                                    " \n https://play.google.com/store/apps/details?id=" + getPackageName());
                            Game.this.startActivity(Intent.createChooser(share_intent, getResources().getString(R.string.title)));
                            break;
                        case 2:
                            Game.this.finish();
                            break;
                        // Shows the start ad only if CJni.startAd has been set; when it is null
                        // this code does nothing.
                        case 35:
                            Log.e("fff", "##### ANDROID_MSG_SHOW_START_AD");
                            if (null != CJni.startAd) {
                                CJni.startAd.showIfReady();
                            }
                            break;
                        case 3:
                            Log.e("fff", "##### show ad");
                            // Codes 3 and 9 share lastShowAd, so at most one interstitial or
                            // StackTapAd is shown per 20 ticks. With lastShowAd at 10, requests on
                            // ticks 11 to 30 are dropped and tick 31 shows. Dropped requests are
                            // not retried.
                            if ((count - lastShowAd) > 20 || lastShowAd == 0) {
                                showInterstitialAd();
                                lastShowAd = count;
                            }
                            break;
                        case 9:
                            if ((count - lastShowAd) > 20 || lastShowAd == 0) {
                                StackTapAd();
                                lastShowAd = count;
                            }
                            break;
                        case 30:
                            Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getPackageName()));
                            startActivity(storeIntent);
                            break;
                        case 6:
                            Log.e("fff", "##### show rate");
                            break;
                        case 7:
                            Log.e("fff", "##### show more");

                            showMoreGames();
                            break;
                        // Deferred to the next tick through showVideo rather than shown here.
                        case 8:
                            Log.e("fff", "##### show video ad");
                            showVideo = true;
                            break;
                        case 10:
                            Log.e("fff", "#####  ANDROID_MSG_SHOW_OFFWALL");
                            break;
                        // Reloads every placement: the three inherited loaders, then an IronSource
                        // interstitial only when none is ready, then loadAdmobAds.
                        case 201:
                            loadAllAds();
                            Log.e("fff", "#####  ANDROID_MSG_LOAD_ADS?????????????");
							if (!IronSource.isInterstitialReady()) {
								IronSource.loadInterstitial();
							}

                            loadAdmobAds();
                            break;
                        // Codes 51 to 89 buy items 1 to 39, where item = code − 50; for example,
                        // 60 buys item 10.
                        case 51:
                            buyItem(1);
                            break;
                        case 52:
                            buyItem(2);
                            break;
                        case 53:
                            buyItem(3);
                            break;
                        case 54:
                            buyItem(4);
                            break;
                        case 55:
                            buyItem(5);
                            break;
                        case 56:
                            buyItem(6);
                            break;
                        case 57:
                            buyItem(7);
                            break;
                        case 58:
                            buyItem(8);
                            break;
                        case 59:
                            buyItem(9);
                            break;
                        case 60:
                            buyItem(10);
                            break;
                        case 61:
                            buyItem(11);
                            break;
                        case 62:
                            buyItem(12);
                            break;
                        case 63:
                            buyItem(13);
                            break;
                        case 64:
                            buyItem(14);
                            break;
                        case 65:
                            buyItem(15);
                            break;
                        case 66:
                            buyItem(16);
                            break;
                        case 67:
                            buyItem(17);
                            break;
                        case 68:
                            buyItem(18);
                            break;
                        case 69:
                            buyItem(19);
                            break;
                        case 70:
                            buyItem(20);
                            break;
                        case 71:
                            buyItem(21);
                            break;
                        case 72:
                            buyItem(22);
                            break;
                        case 73:
                            buyItem(23);
                            break;
                        case 74:
                            buyItem(24);
                            break;
                        case 75:
                            buyItem(25);
                            break;
                        case 76:
                            buyItem(26);
                            break;
                        case 77:
                            buyItem(27);
                            break;
                        case 78:
                            buyItem(28);
                            break;
                        case 79:
                            buyItem(29);
                            break;
                        case 80:
                            buyItem(30);
                            break;
                        case 81:
                            buyItem(31);
                            break;
                        case 82:
                            buyItem(32);
                            break;
                        case 83:
                            buyItem(33);
                            break;
                        case 84:
                            buyItem(34);
                            break;
                        case 85:
                            buyItem(35);
                            break;
                        case 86:
                            buyItem(36);
                            break;
                        case 87:
                            buyItem(37);
                            break;
                        case 88:
                            buyItem(38);
                            break;
                        case 89:
                            buyItem(39);
                            break;
                        // For example, 95 buys item 45, so the numbering runs on from code 89 and
                        // item 39 without a gap.
                        case 90:
                        case 91:
                        case 92:
                        case 93:
                        case 94:
                        case 95:
                        case 96:
                        case 97:
                        case 98:
                        case 99:
                        case 100:
                        case 101:
                        case 102:
                        case 103:
                        case 104:
                        case 105:
                        case 106:
                        case 107:
                        case 108:
                        case 109:
                            // messages 90..109 map to items 40..59
                            buyItem(msg.what + 40 - 90);
                            break;
                        // Unknown codes, including 4 and 5, are ignored.
                        default:
                            break;
                    }

                }
            } catch (Exception e) {

            }


        }
    }

    /**
     * Calls into native game code. The two status methods take 1 for ready and 0 for not ready, as
     * the tick sends them.
     */
    public static native void notifyItemBought(int item);
    public static native void notifyOfferwallCoinsGot(int coins);
    public static native void sendOfferwallStatus(int ret);
    public static native void sendVideoStatus(int ret);
    public static native void sendVideoWatched(String zone);
    public static native void notifyShowOurBigAd(int ret);

    MessageHandler messageHandler;

    public void loadNativeAd(){}
    public void onNativeAdReady() {
    }
    public void winLevel(int level) {

    }
}
