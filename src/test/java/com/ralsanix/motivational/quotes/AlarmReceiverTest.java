/*
 * Checks that launching MainActivity schedules a repeating daily alarm for 21:30. It then fires
 * the alarm's PendingIntent by hand and checks that the posted notification carries the app name,
 * the stored quote and a tap that opens MainActivity.
 */
package com.ralsanix.motivational.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void launchSchedulesTheDailyReminderWhoseBroadcastPostsTheQuoteOfTheDay() throws Exception {
        MainActivity main = Screens.startMain();
        // Robolectric records alarms instead of waiting for them, so the scheduled one can be read
        // back here.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(main.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The trigger is 21:30 local time.
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        long wait = alarm.getTriggerAtMs() - System.currentTimeMillis();
        // The next 21:30 is always ahead and at most one day away: today's if it has not passed,
        // otherwise tomorrow's.
        assertTrue(wait > 0 && wait <= AlarmManager.INTERVAL_DAY);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // Sending the PendingIntent directly runs the receiver without waiting for the trigger
        // time.
        alarm.operation.send();
        // Lets the queued broadcast be delivered before the notification is read.
        Screens.idle();
        Notification notification = shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // The expected text is whatever MainActivity stored at launch.
        String quote = main.getSharedPreferences(MainActivity.VERSION_NUMBER, Context.MODE_PRIVATE).getString("pref_quote", "");
        assertEquals("Life Quotes", shadowOf(notification).getContentTitle().toString());
        assertEquals(quote, shadowOf(notification).getContentText().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
