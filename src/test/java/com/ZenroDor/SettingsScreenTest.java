/*
 * Exercises the settings screen as the launcher starts it. The tests cover which tab opens, the
 * tab titles, the first-run notice and unlock alarm, and how many skins are clickable. They also
 * check what each pick in the Skins, Hands and Digits lists saves, draws and highlights. The
 * static helpers for launching, switching tabs, picking an item and reading back the saved and
 * drawn results are shared with the other test classes in the package. The helpers idle the main
 * looper after each change so that posted work and broadcasts land before the asserts.
 */
package com.ZenroDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The settings screen as the launcher starts it: first run, tabs, and the picks in the three lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsScreenTest {
    /**
     * PICKED is the ARGB background expected on the picked item; CLEAR, fully transparent zero, is
     * expected on every other item.
     */
    static final int PICKED = 0xFFFFC107, CLEAR = 0;

    static AboutActivity launch() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // setup runs the activity through resume, but work posted during it only runs once the
        // main looper is idled.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static ViewPager pager(AboutActivity activity) {
        return (ViewPager) activity.findViewById(R.id.pager);
    }

    /** Opens the tab, then clicks the item at index in that tab's list and lets the widget broadcast arrive. */
    static void pick(AboutActivity activity, int tab, int[] list, int index) {
        // Passing false switches tabs without smooth scrolling, so the new page is current at
        // once.
        pager(activity).setCurrentItem(tab, false);
        ShadowLooper.idleMainLooper();
        activity.findViewById(list[index]).performClick();
        ShadowLooper.idleMainLooper();
    }

    static int saved(String key) {
        // Returns 1 when the key is absent. Saved values are one more than the list index, so
        // picking index 2 reads back 3.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt(key, 1);
    }

    static void assertHighlighted(AboutActivity activity, int[] list, int index) {
        // Checks the first five items: the picked one must be PICKED and each other must be CLEAR.
        for (int i = 0; i < 5; i++) {
            ColorDrawable background = (ColorDrawable) activity.findViewById(list[i]).getBackground();
            assertEquals("item " + i, i == index ? PICKED : CLEAR, background.getColor());
        }
    }

    /** The dial picture shows the skin at its centre and the digits ring near its edge. */
    static void assertDial(int skin, int digits) {
        Bitmap dial = AboutActivity.mergedDialBitmap;
        Bitmap skinPicture = decode(SkinsListClass.skinsDrawablesList[skin]);
        Bitmap digitsPicture = decode(SkinsListClass.digitsDrawablesList[digits]);
        // The skin is sampled at the dial's centre, and the digits near the top edge, where they
        // are drawn over the skin.
        assertEquals(skinPicture.getPixel(207, 207), dial.getPixel(207, 207));
        assertEquals(digitsPicture.getPixel(207, 30), dial.getPixel(207, 30));
    }

    static Bitmap decode(int id) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id);
    }

    @Test
    public void firstLaunchSchedulesTheUnlockAlarmAndOpensOnSkins() {
        AboutActivity activity = launch();
        ViewPager pager = pager(activity);
        // On the first run the pager opens on tab 1, Skins; the relaunch at the end of the test is
        // no longer a first run and opens on tab 0, Alarm.
        assertEquals(1, pager.getCurrentItem());
        String[] titles = {"ALARM", "SKINS", "HANDS", "DIGITS"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
        }
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals(activity.getString(R.string.alert_message_add_widget),
                ((TextView) notice.findViewById(android.R.id.message)).getText().toString());

        assertEquals(0, pager(launch()).getCurrentItem());
    }

    @Test
    public void storedUnlockCountLeavesTheRestPadlocked() {
        // The unlock count lives in MainActivity's preferences file, not in the default
        // preferences that hold the picks.
        RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.SHARED_PREFS_NAME, 0).edit()
                .putInt("numOfUnlockedSkins", 7).commit();
        AboutActivity activity = launch();
        for (int i = 0; i < 10; i++) {
            View item = activity.findViewById(SkinsListClass.skinsList[i]);
            // With 7 unlocked, items 0 to 6 exist with click handlers and items 7 to 9 are absent
            // from the layout.
            if (i < 7) {
                assertTrue(item.hasOnClickListeners());
            } else {
                assertNull(item);
            }
        }
        ViewGroup row = (ViewGroup) activity.findViewById(SkinsListClass.skinsList[5]).getParent();
        // The row that holds item 5 still has five children, so rows stay full even where only
        // some entries are unlocked items.
        assertEquals(5, row.getChildCount());
    }

    @Test
    public void pickingASkinSavesItRebuildsTheDialAndHighlightsIt() {
        AboutActivity activity = launch();
        pick(activity, 1, SkinsListClass.skinsList, 2);
        // Index 2 is saved as 3, and the dial shows skin 2 over the default digits 0.
        assertEquals(3, saved("currentSkin"));
        assertDial(2, 0);
        assertHighlighted(activity, SkinsListClass.skinsList, 2);
    }

    @Test
    public void returningToTheScreenHighlightsTheSavedPicks() {
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // Pausing and resuming is expected to reapply the highlights from the saved picks, here
        // the defaults at index 0.
        controller.pause().resume();
        assertHighlighted(controller.get(), SkinsListClass.skinsList, 0);
        assertHighlighted(controller.get(), SkinsListClass.handsList, 0);
    }

    @Test
    public void pickingHandsSavesThemAndHighlightsThem() {
        AboutActivity activity = launch();
        pick(activity, 2, SkinsListClass.handsList, 4);
        assertEquals(5, saved("currentHands"));
        assertHighlighted(activity, SkinsListClass.handsList, 4);
    }

    @Test
    public void pickingDigitsSavesThemRebuildsTheDialAndHighlightsThem() {
        AboutActivity activity = launch();
        pick(activity, 1, SkinsListClass.skinsList, 1);
        // A skin is picked first so the dial check shows both layers changing: skin 1 under digits
        // 3, saved as 4.
        pick(activity, 3, SkinsListClass.digitsList, 3);
        assertEquals(4, saved("currentDigits"));
        assertDial(1, 3);
        assertHighlighted(activity, SkinsListClass.digitsList, 3);
    }

    @Test
    public void arrowsMoveBetweenTabs() {
        AboutActivity activity = launch();
        // Each pair is an arrow button and the tab it should land on. The chain goes from Skins
        // right to Digits, back left to Alarm, and right to Skins again.
        int[][] arrows = {{R.id.skinRightBtn, 2}, {R.id.handsRightBtn, 3}, {R.id.digitsLeftBtn, 2},
                {R.id.handsLeftBtn, 1}, {R.id.skinLeftBtn, 0}, {R.id.alarmRightBtn, 1}};
        for (int[] arrow : arrows) {
            activity.findViewById(arrow[0]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(arrow[1], pager(activity).getCurrentItem());
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void wideScreenGivesTheListThreeFifths() {
        AboutActivity activity = launch();
        View tab = activity.findViewById(R.id.tab2);
        // On this wide configuration tab2 is expected to be three fifths of the static
        // screenWidth, using integer division.
        assertEquals(AboutActivity.screenWidth * 3 / 5, tab.getLayoutParams().width);
    }
}
