/*
 * Places clock widgets with Robolectric's widget manager and checks what their views show. After a
 * hands pick each widget holds three layers: the merged dial as its first image and an AnalogClock
 * whose hour hand is the picked drawable. Tapping a widget starts the settings activity. Once a
 * widget exists, no first-run notice is expected.
 */
package com.ZenroDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AnalogClock;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

/** The home-screen widget as the home screen places it and as the picks reach it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTest {
    static ShadowAppWidgetManager homeScreen() {
        return shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void everyWidgetFollowsAHandsPick() {
        // Two widgets are placed to check that a pick reaches each of them, not just the first.
        int[] ids = {homeScreen().createWidget(ClockyWidgetProvider.class, R.layout.layout_clocky),
                homeScreen().createWidget(ClockyWidgetProvider.class, R.layout.layout_clocky)};
        AboutActivity activity = SettingsScreenTest.launch();
        // With widgets already placed, the launch is expected to show no add-widget notice.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        SettingsScreenTest.pick(activity, 2, SkinsListClass.handsList, 2);
        for (int id : ids) {
            ViewGroup layers = (ViewGroup) homeScreen().getViewFor(id).findViewById(R.id.widget_home);
            assertEquals(3, layers.getChildCount());
            ImageView dial = (ImageView) layers.getChildAt(0);
            assertTrue(AboutActivity.mergedDialBitmap.sameAs(((BitmapDrawable) dial.getDrawable()).getBitmap()));
            // AnalogClock keeps its hour-hand drawable in a private field, so the field is read
            // here by reflection.
            BitmapDrawable hourHand = ReflectionHelpers.getField(layers.getChildAt(2), "mHourHand");
            assertTrue(layers.getChildAt(2) instanceof AnalogClock);
            assertTrue(hourHand.getBitmap().sameAs(SettingsScreenTest.decode(SkinsListClass.handsDrawablesList[2])));
        }
    }

    @Test
    public void tapOpensTheSettingsScreen() {
        int id = homeScreen().createWidget(ClockyWidgetProvider.class, R.layout.layout_clocky);
        View widget = homeScreen().getViewFor(id);
        widget.findViewById(R.id.widget).performClick();
        // The started intent is read from the application's shadow, because the tap comes from the
        // widget view and no activity is running.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
    }
}
