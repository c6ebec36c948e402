/*
 * Receives the unlock alarm and boot broadcasts, working from unlock counters kept in the app's
 * named shared preferences. On the custom "Clocky" action it posts a notification whose big
 * picture stacks the skin, hands and digits images at the current count. It then increments all
 * three counters and saves them, and asks AlarmService for the next alarm while skins remain
 * locked. On boot it only reschedules, because alarms set through AlarmManager do not survive a
 * restart. The static overlay and scale helpers also build the widget dial in
 * ClockyWidgetProvider.
 */
package com.ZenroDor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.support.v4.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver
{
/**
 * Holds the last composed notification picture, rewritten on each "Clocky" broadcast.
 */
public Bitmap pozadina;

    @Override
    public void onReceive(Context context, Intent intent)
    {
    	SharedPreferences prefs = context.getSharedPreferences(MainActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		// Counters fall back to the starting values from AboutActivity when nothing has been
		// stored yet.
		int numOfUnlockedSkins = prefs.getInt("numOfUnlockedSkins", AboutActivity.START_UNLOCKED_SKINS);
		int numOfUnlockedHands = prefs.getInt("numOfUnlockedHands", AboutActivity.START_UNLOCKED_HANDS);
		int numOfUnlockedDigits = prefs.getInt("numOfUnlockedDigits", AboutActivity.START_UNLOCKED_DIGITS);
		
	
		if(intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED"))
		{
			// Once every skin is unlocked no alarm is set again, so the chain of notifications
			// ends.
			if(numOfUnlockedSkins < AboutActivity.TOTAL_NUM_OF_SKINS)
			{
				AlarmService alarm = new AlarmService(context);
				alarm.stopAlarm();
				alarm.startAlarm();	
			} //if
		} //if
		else if(intent.getAction().equalsIgnoreCase("Clocky"))
        {
			Intent resultIntent = new Intent(context, AboutActivity.class);
			resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			NotificationManager mNM; 
			mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			
			String notificationText = context.getString(R.string.notification_from_skin_elements);
			
			// All three arrays are indexed with the skin counter as read before the increment, so
			// a stored count of 3 shows the entries at index 3.
			Bitmap bmp1 = BitmapFactory.decodeResource(context.getResources(),SkinsListClass.skinsDrawablesList[numOfUnlockedSkins]);
			Bitmap bmp2 = BitmapFactory.decodeResource(context.getResources(),SkinsListClass.handsDrawablesList[numOfUnlockedSkins]);
			Bitmap bmp3 = BitmapFactory.decodeResource(context.getResources(),SkinsListClass.digitsDrawablesList[numOfUnlockedSkins]);
			pozadina = overlay(bmp1, bmp2, bmp3);
			
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
			.setSmallIcon(R.drawable.ic_launcher)
			.setContentTitle(notificationText)
			.setContentText(context.getString(R.string.notification_main_text))
			.setAutoCancel(true)
			.setDefaults(Notification.DEFAULT_ALL)
			.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(pozadina));
			
			builder.setContentIntent(resultPendingIntent);
			builder.addAction(R.drawable.ic_launcher, context.getString(R.string.notification_icon_text), resultPendingIntent);
			
			// A fixed id makes each new notification replace the previous one rather than adding
			// another.
			mNM.notify(1250, builder.build());
			
			AlarmService alarm = new AlarmService(context);
			
			// Each alarm unlocks one more skin, hands and digits set together; when the count goes
			// from TOTAL_NUM_OF_SKINS - 1 to TOTAL_NUM_OF_SKINS the check below fails and no
			// further alarm is scheduled.
			numOfUnlockedSkins++;
			numOfUnlockedHands++;
			numOfUnlockedDigits++;
			
			if(numOfUnlockedSkins < AboutActivity.TOTAL_NUM_OF_SKINS)
			{
				alarm.stopAlarm();
				alarm.startAlarm();	
			} //if
			
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("numOfUnlockedSkins", numOfUnlockedSkins);
			editor.putInt("numOfUnlockedHands", numOfUnlockedHands);
			editor.putInt("numOfUnlockedDigits", numOfUnlockedDigits);
			editor.putInt("currTab", 1);
			editor.commit();
		    editor.apply();
		} //else if
    } //onReceive()
    
	/**
	 * Draws all three layers from the top-left corner onto a new bitmap with the size and config
	 * of the first, so the second and third are clipped to that size, not scaled.
	 */
	public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2, Bitmap bmp3) 
	{
	    Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
	    Canvas canvas = new Canvas(bmOverlay);
	    canvas.drawBitmap(bmp1, new Matrix(), null);
	    canvas.drawBitmap(bmp2, 0, 0, null);
	    canvas.drawBitmap(bmp3, 0, 0, null);
	    
	    return bmOverlay;
	} //overlay()
	
	/**
	 * Two-layer form of overlay, used by the widget to put the digits over the skin.
	 */
	public static Bitmap overlay2(Bitmap bmp1, Bitmap bmp2) 
	{
	    Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
	    Canvas canvas = new Canvas(bmOverlay);
	    canvas.drawBitmap(bmp1, new Matrix(), null);
	    canvas.drawBitmap(bmp2, 0, 0, null);
	    
	    return bmOverlay;
	} //overlay2()
	
	/**
	 * Scales to newHeight in density-independent pixels while keeping the aspect ratio: at density
	 * 1.5 and newHeight 200, h is 300, and a 400x500 photo gets w = 300*400/500 = 240; the casts
	 * drop any fraction.
	 */
	public  static Bitmap scaleDownBitmap(Bitmap photo, int newHeight, Context context) 
	{
	    final float densityMultiplier = context.getResources().getDisplayMetrics().density;        

	    int h= (int) (newHeight*densityMultiplier);
	    int w= (int) (h * photo.getWidth()/((double) photo.getHeight()));

	    photo = Bitmap.createScaledBitmap(photo, w, h, true);

	    return photo;
	} //scaleDownBitmap()
    
} //class AlarmReceiver
