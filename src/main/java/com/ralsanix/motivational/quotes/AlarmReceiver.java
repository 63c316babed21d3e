/*
 * Posts the daily quote notification each time the scheduled broadcast arrives. It reads the
 * stored quote from the preferences file named by MainActivity.VERSION_NUMBER and makes sure the
 * notification channel exists on Android 8.0 and later. It then posts one notification whose tap
 * brings MainActivity to the front. Nothing is kept between broadcasts: every run rebuilds the
 * channel, the intent and the notification.
 */
package com.ralsanix.motivational.quotes;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * The daily reminder that MainActivity.setNotification schedules: a notification with the quote
 * of the day, whose tap opens the app.
 */
public class AlarmReceiver extends BroadcastReceiver {
    /**
     * The same id is used to create the channel and to build the notification; on API 26 and later
     * they must match or nothing is shown.
     */
    private static final String CHANNEL_ID = "daily_quote";
    /**
     * A fixed id, so each day's notification replaces the one before instead of stacking.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The fallback text is what shows when no quote has been stored yet.
        String quote = context.getSharedPreferences(MainActivity.VERSION_NUMBER, Context.MODE_PRIVATE)
                .getString("pref_quote", "No quote for the Day");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating a channel with an existing id does not reset the user's settings for it,
            // so doing this on every broadcast is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Quote of the Day", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // NEW_TASK is required because a receiver's context is not an activity; CLEAR_TOP reuses a
        // running MainActivity and drops the screens above it.
        Intent open = new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT);
        // BigTextStyle shows the whole quote when the notification is expanded, while the content
        // text alone is cut to one line; auto-cancel removes it once tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(quote)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(quote))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
