/*
 * Follows the unlock alarm from scheduling to firing. The first launch sets one alarm, and sending
 * its PendingIntent delivers the Clocky broadcast. That broadcast posts a notification, raises the
 * skin, hands and digits counts by one, and sets the next alarm. Boot broadcasts set the alarm
 * again until all ten are unlocked. The tests share the MainActivity preferences and the
 * application's alarm manager, and they change the default time zone, which restoreZone puts back
 * after each test.
 */
package com.ZenroDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.TimeZone;

/** The unlock alarm: scheduled on the first launch, fired as a "Clocky" broadcast, set again after boot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnlockAlarmTest {
    /**
     * The fields are set when each test instance is built, so zone holds the default before any
     * test changes it.
     */
    final Context context = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = context.getSharedPreferences(MainActivity.SHARED_PREFS_NAME, 0);
    final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    void unlocked(int count) {
        prefs.edit().putInt("numOfUnlockedSkins", count).putInt("numOfUnlockedHands", count)
                .putInt("numOfUnlockedDigits", count).commit();
    }

    void broadcast(String action) {
        context.sendBroadcast(new Intent(action));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firedAlarmNotifiesUnlocksOneMoreAndSetsItselfAgain() throws Exception {
        SettingsScreenTest.launch().finish();
        // getNextScheduledAlarm removes the alarm from the shadow list, and send delivers its
        // intent, which the idled looper then dispatches.
        alarms().getNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper();

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(1250);
        assertEquals(context.getString(R.string.notification_from_skin_elements),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Bitmap picture = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
        // The notification may scale the picture down: skin, hands and digits are read at the same fractions of it.
        int[][] layerAndPoint = {{SkinsListClass.skinsDrawablesList[5], 300, 207},
                {SkinsListClass.handsDrawablesList[5], 207, 100}, {SkinsListClass.digitsDrawablesList[5], 207, 30}};
        for (int[] row : layerAndPoint) {
            assertEquals(SettingsScreenTest.decode(row[0]).getPixel(row[1], row[2]),
                    picture.getPixel(row[1] * picture.getWidth() / 415, row[2] * picture.getHeight() / 415));
        }
        assertNotNull(notification.contentIntent);
        assertEquals(1, notification.actions.length);

        // A single firing takes each count from 5 to 6, and the one alarm listed is the newly set
        // one.
        assertEquals(6, prefs.getInt("numOfUnlockedSkins", 0));
        assertEquals(6, prefs.getInt("numOfUnlockedHands", 0));
        assertEquals(6, prefs.getInt("numOfUnlockedDigits", 0));
        assertEquals(1, alarms().getScheduledAlarms().size());

        AboutActivity next = SettingsScreenTest.launch();
        assertEquals(1, SettingsScreenTest.pager(next).getCurrentItem());
        assertNotNull(next.findViewById(SkinsListClass.skinsList[5]));
        assertNull(next.findViewById(SkinsListClass.skinsList[6]));
    }

    @Test
    public void delayDependsOnTheHour() {
        // Each pair is a local hour and the expected delay in hours: at 9:30 it is 34, at 10:30
        // and 19:30 it is 24, and at 20:30 it is 14.
        int[][] hourAndDelay = {{9, 34}, {10, 24}, {19, 24}, {20, 14}};
        for (int[] row : hourAndDelay) {
            // A zone in which one minute from now is row[0]:30.
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            // Local time ends up one minute before row[0]:30, so the hour stays row[0] while
            // startAlarm runs.
            utc.add(Calendar.MINUTE, 1);
            int now = utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE);
            // Wraps the offset into -720..719 minutes so it fits a GMT zone. At 23:00 UTC with a
            // 9:30 target: 570-1380 = -810, +1440 = 630, +720 = 1350, %1440 = 1350, -720 = 630,
            // which gives GMT+10:30.
            int offset = ((row[0] * 60 + 30 - now) % 1440 + 1440 + 720) % 1440 - 720;
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%d:%02d", offset < 0 ? "-" : "+",
                    Math.abs(offset) / 60, Math.abs(offset) % 60)));

            new AlarmService(context).startAlarm();
            ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
            assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
            // The delay is measured against elapsed realtime, which Robolectric's paused clock
            // does not advance between scheduling and this check.
            assertEquals("at " + row[0], row[1] * 3600000L, alarm.triggerAtTime - SystemClock.elapsedRealtime());
            assertEquals("Clocky", shadowOf(alarm.operation).getSavedIntent().getAction());
        }
    }

    @Test
    public void lastUnlockSetsNoFurtherAlarm() {
        // With nine unlocked, the broadcast unlocks the tenth and last, and after that no alarm is
        // set.
        unlocked(9);
        broadcast("Clocky");
        assertEquals(10, prefs.getInt("numOfUnlockedSkins", 0));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void bootSetsTheAlarmAgainUntilAllAreUnlockedAndRebuildsTheDial() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("currentSkin", 4).commit();
        // A blank dial is set first so the later check proves the boot broadcast redrew it; the
        // saved skin 4 shows as index 3.
        AboutActivity.mergedDialBitmap = Bitmap.createBitmap(415, 415, Bitmap.Config.ARGB_8888);
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        assertEquals(1, alarms().getScheduledAlarms().size());
        SettingsScreenTest.assertDial(3, 0);
        // Clears the alarm set on boot so that the second boot's result is seen on its own.
        alarms().getNextScheduledAlarm();
        unlocked(10);
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }
}
