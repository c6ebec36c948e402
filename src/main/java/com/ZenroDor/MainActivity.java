/*
 * Sets the activity_main layout and loads a banner ad only when Google Play services reports
 * success. On the first launch it starts the unlock alarm chain. The PrviPut flag defaults to true
 * when absent and is stored as false right after the first alarm, so later launches leave
 * rescheduling to AlarmReceiver.
 */
package com.ZenroDor;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class MainActivity extends Activity 
{
	/**
	 * Name of the preferences file that holds the PrviPut flag here and the unlock counters read
	 * by AlarmReceiver.
	 */
	public static String SHARED_PREFS_NAME;
	AdView adView;
	public boolean prviPut;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		adView = (AdView) this.findViewById(R.id.adView);
		
		int status=GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.getApplicationContext());
		
		if(status==ConnectionResult.SUCCESS) 
		{
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		} //if
		
		SharedPreferences prefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		prviPut = prefs.getBoolean("PrviPut", true);
		
		if(prviPut == true)
		{
			AlarmService alarm = new AlarmService(this);
			alarm.startAlarm();	
			prviPut = false;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("PrviPut", false);
			editor.commit();
		    editor.apply();
		} //if
		
		
	} //onCreate()
	


} //class MainActivity
