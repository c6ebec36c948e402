/*
 * Schedules and cancels the single wake-up alarm that sends the "Clocky" broadcast to
 * AlarmReceiver. startAlarm keeps the PendingIntent and AlarmManager in fields, and stopAlarm
 * cancels the PendingIntent held by the same instance and clears both.
 */
package com.ZenroDor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.Calendar;

public class AlarmService 
{
	public Context context;
	public PendingIntent mAlarmSender;
	public AlarmManager am;

	public AlarmService(Context context)
	{
		this.context = context;
	} //AlarmService()

	public void startAlarm() 
	{

		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MINUTE, 1); //Za 1 minute
		
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.setAction("Clocky");
		
		// Request code 0 and the same intent give the same PendingIntent each time, so a new set()
		// replaces any alarm already pending for it.
		mAlarmSender = PendingIntent.getBroadcast(context, 0, intent, 0);
				
		am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		
		// The delay depends on the hour one minute ahead: before 10 it is 34 hours, before 20 it
		// is 24, otherwise 14. At 09:59:30 the shifted hour is 10, giving 24 hours.
		int numOfHours = 14;
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		if(hour < 10)
		{
			numOfHours = 34;
		} //if
		else
		{
			if(hour < 20)
			{
				numOfHours = 24;
			} //if
		} //else
		
		// Counted on elapsed time since boot, so wall-clock changes don't move it; 34 hours is
		// 122,400,000 ms, well within int range.
		am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() 
				   + numOfHours * 60 * 60 * 1000, mAlarmSender); //numOfHours NAKON STARTANJA
	} //startAlarm()


	public void stopAlarm() 
	{
		am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		am.cancel(mAlarmSender);
		mAlarmSender = null;
		am = null;
	} //stopAlarm()


    
} //class AlarmService
