/*
 * Fills in the Alarm tab's time picker and message, then checks the intent its button starts: an
 * ACTION_SET_ALARM carrying hour, minutes and message, with the clock app's UI left on. When no
 * activity resolves that intent, a toast is expected instead. Both tests share setAlarm, which
 * returns the activity after the click.
 */
package com.ZenroDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.AlarmClock;
import android.widget.EditText;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Alarm tab hands the picked time and the typed message to the clock app. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTabTest {
    static AboutActivity setAlarm() {
        // The first launch is finished at once because a first run opens on Skins; the second
        // launch opens on Alarm, tab 0.
        SettingsScreenTest.launch().finish();
        AboutActivity activity = SettingsScreenTest.launch();
        assertEquals(0, SettingsScreenTest.pager(activity).getCurrentItem());
        TimePicker picker = (TimePicker) activity.findViewById(R.id.alarmTimePicker);
        // In 24-hour mode setCurrentHour(7) means 07:30, so the hour extra must read 7 with no
        // AM/PM split.
        assertTrue(picker.is24HourView());
        picker.setCurrentHour(7);
        picker.setCurrentMinute(30);
        ((EditText) activity.findViewById(R.id.alarmEditText)).setText("Wake up");
        activity.findViewById(R.id.alarmBtn).performClick();
        return activity;
    }

    @Test
    public void setAlarmHandsTimeAndMessageToTheClockApp() {
        AboutActivity activity = setAlarm();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlarmClock.ACTION_SET_ALARM, intent.getAction());
        assertEquals(7, intent.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
        assertEquals(30, intent.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
        assertEquals("Wake up", intent.getStringExtra(AlarmClock.EXTRA_MESSAGE));
        assertFalse(intent.getBooleanExtra(AlarmClock.EXTRA_SKIP_UI, true));
    }

    @Test
    public void withoutAClockAppAToastSaysSo() {
        // With activity checking on, Robolectric refuses to start an intent that no activity
        // handles, so the click takes the error path and shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AboutActivity activity = setAlarm();
        assertEquals(activity.getString(R.string.set_alarm_error_string), ShadowToast.getTextOfLatestToast());
    }
}
