/*
 * Draws the home-screen clock widget from the skin, hands and digits choices kept in the default
 * shared preferences. A caller sets the static cur fields and calls updateMyWidgets. The resulting
 * ACTION_NEW_SKIN broadcast saves those fields and redraws every widget. onUpdate reads the
 * choices back, rebuilds the dial bitmap into AboutActivity.mergedDialBitmap through
 * createMergedBitmap, and stacks it with the empty dial and the chosen hands layout. Stored values
 * are 1-based and are reduced by one before they index the SkinsListClass arrays.
 */
package com.ZenroDor;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

public class ClockyWidgetProvider extends AppWidgetProvider 
{
	public static final String ACTION_NEW_SKIN = "ACTION_NEW_SKIN";
	/**
	 * Static so a caller can set the choice before broadcasting; onUpdate and createMergedBitmap
	 * overwrite them from preferences.
	 */
	public static int curSkin = 1;
	public static int curHands = 1;
	public static int curDigits = 1;
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		if (intent.getAction().equals(ACTION_NEW_SKIN)) 
		{
			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putInt("currentSkin", curSkin);
			editor.putInt("currentHands", curHands);
			editor.putInt("currentDigits", curDigits);
			editor.commit();
			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			ComponentName widget = new ComponentName(context, ClockyWidgetProvider.class);
			// Redraws all instances of this provider at once.
			int[] ids = manager.getAppWidgetIds(widget);
			onUpdate(context, manager, ids);
	    } //if
		else
		{
			if(intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED"))
			{
				// Builds the shared dial bitmap again after a restart.
				createMergedBitmap(context);
			} //if
		} //else
		
		// Lets the base provider turn the standard widget broadcasts, such as updates, into
		// onUpdate calls.
		super.onReceive(context, intent);
	} //onReceive()
	

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) 
	{
		ComponentName thisWidget = new ComponentName(context, ClockyWidgetProvider.class);
		// Ignores the ids passed in and updates every instance of this provider.
		int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
		for (int widgetId : allWidgetIds) 
		{
			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
			curSkin = sharedPref.getInt("currentSkin", 1);
			curHands = sharedPref.getInt("currentHands", 1);
			curDigits = sharedPref.getInt("currentDigits", 1);
			
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_clocky);
			
			// Empties the container so it holds only the three layers added below.
			remoteViews.removeAllViews(R.id.widget_home);
			
			createMergedBitmap(context);
			
			RemoteViews bg = new RemoteViews(context.getPackageName(), R.layout.layout_skin_empty);
			// The background view shows the merged skin-and-digits image built just above.
			bg.setImageViewBitmap(R.id.createdBG, AboutActivity.mergedDialBitmap);
			
			RemoteViews dial = new RemoteViews(context.getPackageName(), SkinsListClass.skinEmpty);
			// The hands layout comes from the 1-based choice: currentHands 2 uses index 1, which
			// is layout_hands_03.
			RemoteViews hands = new RemoteViews(context.getPackageName(), SkinsListClass.handsLayoutList[curHands-1]);
			
			remoteViews.addView(R.id.widget_home, bg);
			remoteViews.addView(R.id.widget_home, dial);
			remoteViews.addView(R.id.widget_home, hands);
		
			// Tapping the widget opens AboutActivity.
			Intent intentClick = new Intent(Intent.ACTION_MAIN)
			.addCategory(Intent.CATEGORY_INFO)
			.setComponent(new ComponentName(context.getApplicationContext(), AboutActivity.class));
			PendingIntent configPendingIntent = PendingIntent.getActivity(context, 0, intentClick, 0);
			remoteViews.setOnClickPendingIntent(R.id.widget, configPendingIntent);
			appWidgetManager.updateAppWidget(widgetId, remoteViews);
		} //for
	} //onUpdate()
	
	
	
	/**
	 * Set curSkin, curHands and curDigits before calling this, because onReceive saves them as
	 * they stand.
	 */
	public static void updateMyWidgets(Context contextWidget) 
	{
        Intent intent = new Intent(contextWidget, ClockyWidgetProvider.class);
        intent.setAction(ACTION_NEW_SKIN);
        contextWidget.sendBroadcast(intent);
	} //updateMyWidgets()
	
	
	public void createMergedBitmap(Context context)
	{
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
	
		curSkin = sharedPref.getInt("currentSkin", 1);
		curDigits = sharedPref.getInt("currentDigits", 1);
	
		// currentSkin 3 selects index 2, which is skin_04 because of the list's order.
		Bitmap bmp1 = BitmapFactory.decodeResource(context.getResources(),SkinsListClass.skinsDrawablesList[curSkin-1]);
		Bitmap bmp2 = BitmapFactory.decodeResource(context.getResources(),SkinsListClass.digitsDrawablesList[curDigits-1]);
		AboutActivity.mergedDialBitmap = AlarmReceiver.overlay2(bmp1, bmp2);
	
		// Before Ice Cream Sandwich the dial is scaled to 200 dp high before it is used.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) 
		{
			AboutActivity.mergedDialBitmap = AlarmReceiver.scaleDownBitmap(AboutActivity.mergedDialBitmap, 200, context);
		} //if
	} //createMergedBitmap()
	
} //class ClockyWidgetProvider
