/*
 * Turns each delivered broadcast into one reminder notification, without checking the intent's
 * action, and posts it on the channel Game creates.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import bubble.shooter.squirrel.pop.R;

/**
 * Receives the daily reminder that Game schedules and posts a notification on the app_name
 * channel that opens the game when tapped.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Tapping opens SplashActivity rather than Game, so the usual splash sequence runs, and
        // setAutoCancel removes the notification on tap.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.bg)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_text))
                .setContentIntent(open)
                .setAutoCancel(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must match the app_name channel id registered in Game.createNotificationChannel; on
            // API 26+ a notification on an unknown channel is not shown.
            builder.setChannelId(context.getString(R.string.app_name));
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With the fixed id 0, each daily reminder replaces any earlier one still showing instead
        // of adding another.
        notificationManager.notify(0, builder.build());
    }
}
