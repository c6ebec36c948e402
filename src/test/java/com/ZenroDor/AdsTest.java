/*
 * Drives the settings screen's ad and exit paths under Robolectric. Every ad load posts a failure
 * to the main looper and no interstitial ever shows, so the fallback steps only run once a test
 * idles the main looper. Most tests launch through SettingsScreenTest.launch, act on the screen,
 * then check whether the activity is finishing. The last test builds MainActivity twice to see
 * that the unlock alarm is set only once.
 */
package com.ZenroDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The ad chains on the stand-ins, where no ad ever loads, and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void bannersAreTriedInOrder() {
        AboutActivity activity = SettingsScreenTest.launch();
        // The first child of main2 is expected to be the banner of the first network tried, and
        // the adView from the layout stays visible even though its load also fails.
        assertTrue(((LinearLayout) activity.findViewById(R.id.main2)).getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void setAllWithANetworkEndsWithTheExitChainClosingTheScreen() {
        AboutActivity activity = SettingsScreenTest.launch();
        activity.findViewById(R.id.setAllBtn).performClick();
        // The click alone must not close the screen: the close comes only after the posted ad
        // failures and callbacks are run by idling the looper.
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithANetworkClosesWhenNoInterstitialProviderShows() {
        AboutActivity activity = SettingsScreenTest.launch();
        // With this flag false, the back press is expected to end in a close once the queued
        // failures have run.
        activity.useMobileCoreInterstitial = false;
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noticeButtonRunsTheExitChain() {
        AboutActivity activity = SettingsScreenTest.launch();
        // launch leaves the first-run notice showing, and its positive button is expected to start
        // the same exit chain.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithoutANetworkClosesAtOnce() {
        AboutActivity activity = SettingsScreenTest.launch();
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the close happens synchronously, before any queued work runs, so
        // no looper idle is needed.
        shadowOf(network).setActiveNetworkInfo(null);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyFourthPickStartsAClickInterstitial() {
        AboutActivity activity = SettingsScreenTest.launch();
        // clickCounter is static and keeps its value across tests and activities, so it is reset
        // here to count from zero.
        AboutActivity.clickCounter = 0;
        SettingsScreenTest.pick(activity, 1, SkinsListClass.skinsList, 0);
        SettingsScreenTest.pick(activity, 2, SkinsListClass.handsList, 1);
        SettingsScreenTest.pick(activity, 3, SkinsListClass.digitsList, 2);
        assertEquals(3, AboutActivity.clickCounter);
        // Trace: three picks across the tabs leave the counter at 3, and this fourth pick resets
        // it to 0. No interstitial shows, so the screen stays open.
        SettingsScreenTest.pick(activity, 1, SkinsListClass.skinsList, 3);
        assertEquals(0, AboutActivity.clickCounter);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void mainScreenSchedulesTheUnlockAlarmOnlyOnTheFirstRun() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, alarms.getScheduledAlarms().size());
        // getNextScheduledAlarm also removes that alarm from the shadow, so an empty list after
        // the second launch means the second run scheduled none.
        alarms.getNextScheduledAlarm();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
