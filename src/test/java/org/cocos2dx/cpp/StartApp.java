/*
 * Runs the app end to end with the log streamed to standard output: SplashActivity is launched as
 * the launcher would launch it, and the intent it starts after 200 ms is used to build Game. Six
 * seconds of ticks pass, the daily reminder's alarm is fired and its notifications are printed,
 * and each code from the codes property is then fed to Game with two seconds to act on it. Nothing
 * is asserted; the run only prints what happens.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * The app's start, not a test: launches SplashActivity as the launcher does, follows it to Game,
 * lets Game tick, fires the daily reminder's alarm, then sends each code of -Dcodes=… as the native game would, printing the app's
 * log and each intent the app starts. Run: mvn -B test -Dtest=StartApp -Dcodes=1,201,3,35,8,55
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Streaming ShadowLog prints each Log call as it happens, in addition to keeping it for
        // lookup.
        ShadowLog.stream = System.out;
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent toGame = shadowOf(splash).getNextStartedActivity();
        System.out.println("SplashActivity started " + toGame.toUri(0));
        // Robolectric does not follow the start by itself, so Game is built from the exact intent
        // the splash started.
        Game game = Robolectric.buildActivity(Game.class, toGame).setup().get();
        // Six seconds covers the splash removal at tick four and the first status report at tick
        // five.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        System.out.println("SplashActivity finished: " + splash.isFinishing());
        ShadowAlarmManager alarms = shadowOf(game.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm reminder = alarms.peekNextScheduledAlarm();
        System.out.println("Reminder set for " + new Date(reminder.getTriggerAtMs()) + "; the alarm fires");
        alarms.fireAlarm(reminder);
        ShadowLooper.idleMainLooper();
        for (Notification n : shadowOf(game.getSystemService(NotificationManager.class)).getAllNotifications()) {
            System.out.println("Notification on channel " + n.getChannelId() + ": " + n.extras.get(Notification.EXTRA_TEXT));
        }
        // An empty or missing property gives one blank entry, which isBlank skips; spaces around
        // codes are trimmed, so "1, 201" sends 1 and then 201, while a non-number throws and ends
        // the run.
        for (String code : System.getProperty("codes", "").split(",")) {
            if (!code.isBlank()) {
                System.out.println("native sends code " + code);
                game.cppMsgSendToJava(Integer.parseInt(code.trim()));
                // Two seconds per code lets deferred work, such as the rewarded video shown on the
                // next tick, run before the next code is sent.
                ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
                printStarted(game);
            }
        }
        System.out.println("Game finishing: " + game.isFinishing());
    }

    private static void printStarted(Activity activity) {
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // A chooser prints with the send intent it wraps after "around"; other intents have no
            // EXTRA_INTENT and print alone.
            Intent inner = i.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("Game started " + i.toUri(0) + (inner == null ? "" : " around " + inner.toUri(0)));
        }
    }
}
