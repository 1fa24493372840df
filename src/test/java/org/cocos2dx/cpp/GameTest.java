/*
 * Drives Game under Robolectric the way the native side does: each test calls cppMsgSendToJava
 * with message codes or moves the main looper on by whole seconds (ticks), then checks what Game
 * did through lines logged under the tags IronSource, GameNative, Billing, Cocos2dxHelper and
 * TalkingData, through the activities it started, and through its alarms and notifications.
 * startGame rebuilds Game before every test and clears the log afterwards, so each assertion sees
 * only that test's output. The helpers wrap the looper and the shadow queues.
 */
package org.cocos2dx.cpp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import bubble.shooter.squirrel.pop.R;

import com.android.vending.billing.InAppBilling;
import com.ironsource.mediationsdk.IronSource;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private static final String STORE = "market://details?id=bubble.shooter.squirrel.pop";
    private Game game;

    @Before
    public void startGame() {
        // The stand-ins' and AppSettings' statics outlive a test: start each one from the defaults.
        AppSettings.noAds = false;
        InAppBilling.setPaid(false);
        // showInterstitial clears an interstitial still marked ready from an earlier test, because
        // it resets interstitialReady whenever that flag is set; the line it logs is erased by the
        // clear below.
        IronSource.showInterstitial();
        // setup takes the activity through create, start and resume, so the engine view, the
        // splash image, the notification channel and start_time all exist before a test body runs.
        game = Robolectric.buildActivity(Game.class).setup().get();
        // Clearing after setup drops what creation logged, so counts start from zero in every
        // test.
        ShadowLog.clear();
    }

    /**
     * Moves the paused looper's clock on by the given seconds and runs each delayed message that
     * falls due in that span; tests count Game's ticks in these seconds.
     */
    private void ticks(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /**
     * Delivers the codes in order with no time passing between them, then runs only what is due
     * now, so work Game defers to the next tick has not run yet.
     */
    private void send(int... codes) {
        for (int code : codes) {
            game.cppMsgSendToJava(code);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the message text of each entry under the tag, in logging order; an empty list means
     * nothing was logged since the last clear.
     */
    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        ShadowLog.getLogsForTag(tag).forEach(item -> messages.add(item.msg));
        return messages;
    }

    /**
     * Drains the started-activity queue into "action data" strings, so each call reports only the
     * starts since the previous call.
     */
    private List<String> started() {
        List<String> uris = new ArrayList<>();
        for (Intent i; (i = shadowOf(game).getNextStartedActivity()) != null; ) {
            uris.add(i.getAction() + " " + i.getDataString());
        }
        return uris;
    }

    @Test
    public void gameScreenShowsEngineViewUnderSplashUntilTickFour() {
        ViewGroup content = game.findViewById(android.R.id.content);
        // Child 0 is the engine view that Cocos2dxActivity.onCreate inserts at index 0; its
        // private config chooser keeps the bit sizes the view asked for.
        Object chooser = ReflectionHelpers.getField(content.getChildAt(0), "mEGLConfigChooser");
        List<Integer> sizes = new ArrayList<>();
        for (String size : asList("mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize", "mDepthSize", "mStencilSize")) {
            sizes.add(ReflectionHelpers.getField(chooser, size));
        }
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // That is 5, 6 and 5 bits of red, green and blue with no alpha, 16 depth bits and 8
        // stencil bits.
        assertEquals(asList(5, 6, 5, 0, 16, 8), sizes);
        // The splash image sits at index 1, above the engine view that was inserted beneath it.
        ImageView splash = (ImageView) content.getChildAt(1);
        assertEquals(R.drawable.bg, shadowOf(splash.getDrawable()).getCreatedFromResId());
        assertEquals("Bubble Shooter", game.getSystemService(NotificationManager.class)
                .getNotificationChannel("Bubble Shooter").getName());
        assertTrue(game.getSharedPreferences("config", 0).contains("start_time"));

        // Two seconds in, nothing has been logged; the third tick brings Cocos2dxHelper.init with
        // the Game and one TalkingData getOAID call, while the splash stays visible until the
        // fourth tick sets it to GONE.
        ticks(2);
        assertEquals(asList(), log("Cocos2dxHelper"));
        ticks(1);
        assertEquals(asList("init(Game)"), log("Cocos2dxHelper"));
        assertEquals(1, log("TalkingData").size());
        assertEquals(View.VISIBLE, splash.getVisibility());
        ticks(1);
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void rateCodesAndOpenStorePageOpenTheStore() {
        send(0);
        assertEquals(asList("android.intent.action.VIEW " + STORE), started());
        // The first started() call emptied the queue, so this check sees only the start caused by
        // code 30.
        send(30);
        assertEquals(asList("android.intent.action.VIEW " + STORE), started());
        game.openStorePage("some.other.game");
        assertEquals(asList("android.intent.action.VIEW market://details?id=some.other.game"), started());
    }

    @Test
    public void shareOpensChooserAroundTextWithStoreLink() {
        send(1);
        Intent chooser = shadowOf(game).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Bubble Shooter", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Come and pop bubbles with me in Bubble Shooter \n https://play.google.com/store/apps/details"
                + "?id=bubble.shooter.squirrel.pop", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void quitFinishesGame() {
        send(2);
        assertTrue(game.isFinishing());
    }

    @Test
    public void loadedInterstitialIsShownOnce() {
        // The first 3 finds nothing loaded and shows nothing. The two 201s only set the single
        // ready flag, and the later 3 still shows at the same instant, so an attempt with nothing
        // loaded does not start the throttle.
        send(3);
        send(201, 201, 3);
        assertEquals(asList("showInterstitial"), log("IronSource"));
    }

    @Test
    public void codesThreeAndNineShareTheTwentyTickThrottle() {
        ticks(5);
        // The 3 at tick 5 shows an interstitial; the second 201 loads another, but 9 is refused at
        // once and again at tick 25, and shows only at tick 26, 21 ticks after the first show.
        send(201, 3, 201, 9);
        assertEquals(1, log("IronSource").size());
        ticks(20);
        send(9);
        assertEquals(1, log("IronSource").size());
        ticks(1);
        send(9);
        assertEquals(2, log("IronSource").size());
    }

    @Test
    public void startAdShowsLoadedInterstitial() {
        // Code 35 reaches PlatformActivity.showReadyInterstitial through StartAd.showIfReady, so
        // it needs the interstitial that 201 loaded.
        send(201, 35);
        assertEquals(asList("showInterstitial"), log("IronSource"));
    }

    @Test
    public void noAdsStopsInterstitialsAndStartAd() {
        AppSettings.noAds = true;
        // With noAds set, none of 3, 9 or 35 shows anything and the flag set by 201 stays on, so
        // after noAds is cleared a lone 35 shows that interstitial without a new load.
        send(201, 3, 9, 35);
        assertEquals(asList(), log("IronSource"));
        AppSettings.noAds = false;
        send(35);
        assertEquals(asList("showInterstitial"), log("IronSource"));
    }

    @Test
    public void rewardedVideoShowsOnNextTickAndReportsTheWatch() {
        // Two 8s give one show, and only on the next tick; the show rewards the listener set in
        // PlatformActivity.init, which reaches native as a single sendVideoWatched.
        send(8, 8);
        assertEquals(asList(), log("IronSource"));
        ticks(1);
        assertEquals(asList("showRewardedVideo"), log("IronSource"));
        assertEquals(asList("sendVideoWatched()"), log("GameNative"));
    }

    @Test
    public void statusReportsGoOutOnTicksFiveEightAndEleven() {
        // Nothing is reported through tick 4. Tick 5 sends video status 1, because init made the
        // video available, and offerwall status 0, because isOfferwallAvailable returns false.
        // Ticks 6 and 7 add nothing, and ticks 8 and 11 add a pair each, giving 4 and then 6
        // entries.
        ticks(4);
        assertEquals(asList(), log("GameNative"));
        ticks(1);
        assertEquals(asList("sendVideoStatus(1)", "sendOfferwallStatus(0)"), log("GameNative"));
        ticks(2);
        assertEquals(2, log("GameNative").size());
        ticks(1);
        assertEquals(4, log("GameNative").size());
        ticks(5);
        assertEquals(6, log("GameNative").size());
    }

    @Test
    public void moreGamesOpensThePublishersList() {
        send(7);
        // The search query ends in AppSettings.publisherName.
        assertEquals(asList("android.intent.action.VIEW market://search?q=pub:YOUR_PUBLISHER_NAME"), started());
    }

    @Test
    public void unpaidPurchaseGrantsNothing() {
        // Code 55 buys item 5 (55 − 50); billing answers unpaid, so nothing reaches native.
        send(55);
        assertEquals(asList("purchase(5) unpaid"), log("Billing"));
        assertEquals(asList(), log("GameNative"));
    }

    @Test
    public void paidPurchasesReachNativeForItemsAtTheRangeEdges() {
        InAppBilling.setPaid(true);
        // Items are code − 50: 51→1, 89→39, 90→40 and 109→59 cover both ends of the two runs
        // checked, and each paid item reaches native.
        send(51, 89, 90, 109);
        assertEquals(asList("notifyItemBought(1)", "notifyItemBought(39)", "notifyItemBought(40)",
                "notifyItemBought(59)"), log("GameNative"));
    }

    @Test
    public void forwardsReachNativeWithTheSameValue() {
        // Both forwards pass their argument to native unchanged.
        Game.notifyBuyForwardOnly(7);
        Game.warnOfferwallFreeze(120);
        assertEquals(asList("notifyItemBought(7)", "notifyOfferwallCoinsGot(120)"), log("GameNative"));
    }

    @Test
    public void dailyReminderIsScheduledAndPostsNotificationThatOpensTheGame() {
        Calendar expected = Calendar.getInstance();
        // The expected time is today at 10:00 when the current hour is before 8, and otherwise
        // today at 20:00; for example, a run at 07:30 expects 10:00 and a run at 09:15 expects
        // 20:00. Comparing whole seconds ignores the milliseconds that Calendar keeps.
        expected.set(Calendar.HOUR_OF_DAY, expected.get(Calendar.HOUR_OF_DAY) < 8 ? 10 : 20);
        expected.set(Calendar.MINUTE, 0);
        expected.set(Calendar.SECOND, 0);
        ShadowAlarmManager alarms = shadowOf(game.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(expected.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);
        assertEquals("66_NOTIFICATION_MESSAGE", shadowOf(alarm.operation).getSavedIntent().getAction());

        // Firing the alarm delivers its broadcast, and idling lets the notification be posted;
        // tapping it opens SplashActivity rather than Game.
        alarms.fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        Notification notification = shadowOf(game.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Bubble Shooter", notification.getChannelId());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
