/*
 * Runs the widget's settings screen: a four-page pager with an alarm setter and three pick lists
 * for skin, hands and digits, with banner and interstitial ads around them. onCreate reads the ad
 * switches and provider orders from resources, runs one-time setup guarded by a stored flag, asks
 * the user to place a widget when none exists, builds the pager and stores the screen size in
 * static fields that the fragments read for sizing. Picking a list entry writes a 1-based index
 * into static fields of ClockyWidgetProvider, rebuilds the shared mergedDialBitmap for skin and
 * digit picks, and asks ClockyWidgetProvider to update widgets. Banner and interstitial providers
 * are tried in the order given by array resources; a switched-off or failing provider calls back
 * into showBanner or showInterstitial for the next entry. The static instance field lets the
 * static fragment classes reach the live activity to start click interstitials.
 */
package com.ZenroDor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AnalogClock;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class AboutActivity extends FragmentActivity implements View.OnClickListener{
	/**
	 * The START_UNLOCKED values are the defaults the list fragments use when the preferences hold
	 * no numOfUnlockedSkins, numOfUnlockedHands or numOfUnlockedDigits count.
	 */
	public static final int TOTAL_NUM_OF_SKINS = 10;
	public static final int START_UNLOCKED_SKINS = 5;
	public static final int TOTAL_NUM_OF_HANDS = 10;
	public static final int START_UNLOCKED_HANDS = 5;
	public static final int TOTAL_NUM_OF_DIGITS = 10;
	public static final int START_UNLOCKED_DIGITS = 5;
	
	/**
	 * Tags for the kind of interstitial chain in progress. interstitialEvent holds one of them,
	 * and the providers use it to choose their show trigger and to decide whether to close the
	 * screen afterwards.
	 */
	public static int INTERSTITIAL_EVENT_NONE = 0;
	public static int INTERSTITIAL_EVENT_APP_START = 1;
	public static int INTERSTITIAL_EVENT_APP_EXIT = 2;
	public static int INTERSTITIAL_EVENT_BUTTON_CLICK = 3;
	
    public static String SHARED_PREFS_NAME;
     
    /**
     * Diagonal estimate set in onCreate. A value below 6 locks portrait orientation and picks the
     * 50-high Facebook banner instead of the 90-high one.
     */
    double inches;
    
    /**
     * Starts as a blank 415 by 415 image and is replaced whenever a skin or digits entry is
     * picked. It is static, so it outlives the fragment that built it.
     */
    public static Bitmap mergedDialBitmap = Bitmap.createBitmap(415,415, Bitmap.Config.ARGB_8888);
    
    /**
     * Set in onCreate from a string resource, or 4 when that string is not a number.
     * tryClickInterstitial compares clickCounter against it.
     */
    public static int numOfClicksToFireInterstitial;
    /**
     * Static, so one count is shared by the three list fragments and survives activity recreation
     * within the process.
     */
    public static int clickCounter = 0;
    int interstitialEvent = INTERSTITIAL_EVENT_NONE;
    
    //Variables for banner and interstitial switch options  --  either use it or not
    boolean useAdMobBanner;
    /**
     * Each switch is true only when its string resource equals YES, ignoring case. A switched-off
     * provider is skipped by passing straight to the next entry in its order array.
     */
    boolean useFacebookBanner;
    boolean useAdMobInterstitial;
    boolean useMobileCoreInterstitial;
    boolean useFacebookInterstitial;
    
    //Variables for order of banners and interstitials - position in array
    int currentBannerProviderIndex;
    /**
     * Positions of the next provider to try in bannerOrder and interstitialOrder. Each show method
     * advances the index before calling a provider, so a failure callback lands on the following
     * entry.
     */
    int currentInterstitialProviderIndex;
    /**
     * Provider names read from array resources. Facebook and AdMob are recognised for both, and
     * MobileCore for interstitials only, all ignoring case.
     */
    String[] bannerOrder;
    String[] interstitialOrder;
    
    /**
     * Copy of the stored PrviPut flag. It is true when the key has never been written, and is set
     * to false once the one-time setup in onCreate has run.
     */
    public boolean prviPut;
    
	com.facebook.ads.AdView fbAdView;
	/**
	 * Created the first time showFacebookInterstitial runs with the switch on, then reused; a new
	 * listener is attached on each call.
	 */
	com.facebook.ads.InterstitialAd fbInterstitialAd;
	AdView adMobAdView;
	/**
	 * Created, along with adMobAdRequest, the first time an AdMob click interstitial is requested,
	 * and reused for later loads.
	 */
	InterstitialAd adMobInterstitialAd;
	AdRequest adMobAdRequest;
	
	/**
	 * Identifiers added as test devices to the AdMob banner request and to adMobAdRequest. The
	 * static block below fills the list once, when the class loads.
	 */
	public static ArrayList<String> adMobTestDevices = new ArrayList<String>();
	static { 
			adMobTestDevices.add("FEA3FDAABFB87801BA485C5D348288AD");
			adMobTestDevices.add("6FAE83011594A5B1F6D1CB75C9F24E6D");
	};
    SectionsPagerAdapter mSectionsPagerAdapter;
    ViewPager mViewPager;
    
    AppWidgetManager mAppWidgetManager;
    AppWidgetHost mAppWidgetHost;
    /**
     * 0 when the display metrics read at the end of onCreate are taller than wide, 1 otherwise.
     */
    int orientation;
    
    /**
     * Points at the activity most recently created or resumed, so static code such as
     * tryClickInterstitial can reach its ad state. onDestroy clears it only when it still points
     * at the instance being destroyed.
     */
    public static AboutActivity instance;
    
    /**
     * Returns false when there is no active network, since getActiveNetworkInfo then gives null,
     * and also when the active network is not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager 
              = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    
    /**
     * Preferences file named by MainActivity.SHARED_PREFS_NAME. It holds PrviPut and currTab, and
     * the fragments read their unlocked counts from the same file.
     */
    SharedPreferences prefs;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_about_fragments);
        instance = this;
        //Zbog mogucnosti greske jer je String 
        try {
			// The value comes from a string resource, so text such as "four" throws
			// NumberFormatException and the catch falls back to 4.
			numOfClicksToFireInterstitial = Integer.parseInt(getResources().getString(R.string.numOfClicksToFireInterstitial));
	    } catch (Exception e) {
			// ako bude greska jer je u stringu definisan npr. tekst umesto brojcane vrednosti
	    	numOfClicksToFireInterstitial = 4; //DEFAULT 4
		}
        
        // The first chain started from onCreate is the app-start chain, unless the no-widget
        // dialog below switches it to an exit chain.
        interstitialEvent = INTERSTITIAL_EVENT_APP_START;
        currentInterstitialProviderIndex = 0;
        
        //ad networks switch
        if (getString(R.string.useAdMobBanner).equalsIgnoreCase("YES")){
        	useAdMobBanner = true;
        } else {
        	useAdMobBanner = false; 
        }
        
        if (getString(R.string.useFacebookBanner).equalsIgnoreCase("YES")){
        	useFacebookBanner = true;
        } else {
        	useFacebookBanner = false;
        }
        
        if (getString(R.string.useAdMobInterstitial).equalsIgnoreCase("YES")){
        	useAdMobInterstitial = true;
        } else {
        	useAdMobInterstitial = false;
        }
        
        if (getString(R.string.useMobileCoreInterstitial).equalsIgnoreCase("YES")){
        	useMobileCoreInterstitial = true;
        } else {
        	useMobileCoreInterstitial = false;
        }
        
        if (getString(R.string.useFacebookInterstitial).equalsIgnoreCase("YES")){
        	useFacebookInterstitial = true;
        } else {
        	useFacebookInterstitial = false;
        }
        
        //ad networks order
        bannerOrder = getResources().getStringArray(R.array.bannerOrder);
        interstitialOrder = getResources().getStringArray(R.array.interstitialOrder);
        
        // Both chains start at the first entry of their order array; the banner chain begins at
        // the end of onCreate.
        currentBannerProviderIndex = 0;
        currentInterstitialProviderIndex = 0;
        
        // MobileCore is initialised for all ad units before any interstitial chain can reach
        // showMobileCoreInterstitial.
        MobileCore.init(this, getString(R.string.mobileCoreHash), MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.ALL_UNITS);
        
        prefs = getSharedPreferences(MainActivity.SHARED_PREFS_NAME, android.content.Context.MODE_PRIVATE);
        
        // Defaults to true when the key is absent, so the block below runs once per preferences
        // file and then writes false.
        prviPut = prefs.getBoolean("PrviPut", true);
        // uradi ovo samo ako je prvi put startovana aplikacija
        if (prviPut){
        	AlarmService alarm = new AlarmService(this);
            alarm.startAlarm();
            prviPut = false;
            
            // store setting into SharedPreferences file
			SharedPreferences.Editor editor = prefs.edit();			
			editor.putBoolean("PrviPut", false);
			// Stored as 1 so that the currTab read further down opens the skins page on this
			// launch.
			editor.putInt("currTab", 1);	 // open 2nd tab (skins) by default
			editor.commit();
			editor.apply();
        }
        
        //If it doesn't have widget on screen, it shows alert dialog
        ComponentName componentName = new ComponentName(this, ClockyWidgetProvider.class);
        // Gets the ids of this app's ClockyWidgetProvider widgets; an empty array means none is
        // placed.
        int [] ids = AppWidgetManager.getInstance(this).getAppWidgetIds(componentName);
        if(ids.length < 1){
        	// The dialog cannot be cancelled, so the only way on is the positive button, which
        	// starts an exit chain. That chain ends in finish, either from a provider or when the
        	// order array runs out.
        	new AlertDialog.Builder(this)
    		.setTitle(getString(R.string.alert_title_notice))
    		.setMessage(getString(R.string.alert_message_add_widget))
    		.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int which) {
    				interstitialEvent = INTERSTITIAL_EVENT_APP_EXIT;
					currentInterstitialProviderIndex = 0;
    				showInterstitial();
    			}
    		})
    		.setCancelable(false)
                .setIcon(R.drawable.ic_launcher)
    		.show();
        } else {
        	// With at least one widget placed, an app-start interstitial chain begins at the first
        	// provider.
        	showInterstitial();
        }
        // The adapter supplies the four pages; FragmentPagerAdapter creates each page the first
        // time the pager needs it.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        

        PagerTabStrip tabs = (PagerTabStrip) findViewById(R.id.pager_title_strip);
        tabs.setTabIndicatorColor(getResources().getColor(R.color.tab_indicator_color));
        // Tab titles are 8 points in size, and titles other than the current one are drawn at half
        // opacity.
        tabs.setTextSize(TypedValue.COMPLEX_UNIT_PT, 8);
        tabs.setNonPrimaryAlpha(0.5f);
    	// Reads 1 on the launch that ran the first-run block above, and otherwise 0, which is also
    	// the default when the key is absent.
    	int currTab = prefs.getInt("currTab", 0);
        mViewPager.setCurrentItem(currTab);
        // store setting into SharedPreferences file
        SharedPreferences.Editor editor = prefs.edit();			
		// Reset right after the read, so the skins page opens only on the launch that ran the
		// first-run block, and later launches open the alarm page.
		editor.putInt("currTab", 0);	  // open 1st tab (alarm) by default
		editor.commit();
		editor.apply();
        // The set-all button goes through onBackPressed, so it leaves the screen by the same ad
        // path as the back key.
        findViewById(R.id.setAllBtn).setOnClickListener(this);
        
        //calculate size of the screen for fragment views scaling
        DisplayMetrics metrics = new DisplayMetrics();
        
        // Fills screenWidth and screenHeight, the static sizes the fragments use for their arrow
        // strips and the centred page width.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        
        //get diagonal size of device in inches - small screens are locked to portrait
        metrics = getBaseContext().getResources().getDisplayMetrics();
    	
        // Worked example: 1080 by 1920 pixels at densityDpi 480 gives sqrt(1080² + 1920²) ≈
        // 2202.9, divided by 480 ≈ 4.59 inches, which is under 6, so portrait is locked.
        // densityDpi is the density bucket rather than the measured xdpi or ydpi, so the result is
        // an estimate.
        inches = Math.sqrt(metrics.widthPixels * metrics.widthPixels
        		+ metrics.heightPixels * metrics.heightPixels) / metrics.densityDpi;
        
        if (inches < 6){
        	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (metrics.widthPixels < metrics.heightPixels)
			orientation = 0;
    	else
    		orientation = 1;
        // ads
        showBanner();

    }
    
    /**
     * Written in onCreate; static so the static fragment classes can read them without an activity
     * reference.
     */
    static int screenWidth, screenHeight;
    
	//resume - set default config (1st for current app use or previously used)
    @Override
    protected void onResume() {
		// Reads from the default shared preferences, not from the file opened in onCreate. 1 is
		// used when a key is missing because the selections are 1-based.
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		ClockyWidgetProvider.curSkin = sharedPref.getInt("currentSkin", 1);
		ClockyWidgetProvider.curHands = sharedPref.getInt("currentHands", 1);
		ClockyWidgetProvider.curDigits = sharedPref.getInt("currentDigits", 1);
		instance = this;

		// Get the skin list fragment instance; FragmentPagerAdapter tags each page
		// "android:switcher:<pager id>:<position>".
		SkinListSectionFragment sk = 
				(SkinListSectionFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1");
		// Null when the pager has not yet created that page, in which case there is no list to
		// highlight.
		if (sk != null)
			sk.UpdateSelectedSkinList();

		HandsListSectionFragment hk = 
				(HandsListSectionFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2");
		if (hk != null)
			hk.UpdateSelectedHandsList();

		DigitsListSectionFragment dk = 
				(DigitsListSectionFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":3");
		if (dk != null)
			dk.UpdateSelectedDigitsList();
		
		super.onResume();
	}

    /**
     * Maps pager positions to pages: 0 alarm, 1 skins, 2 hands, 3 digits. The fragment tags looked
     * up in onResume and the arrow buttons in each fragment depend on these positions.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // get the fragment by position
        	Bundle args = new Bundle();
        	Fragment fragment = null;
        	
        	// Each page gets its 1-based number under ARG_SECTION_NUMBER; position 2, for example,
        	// stores 3. getCount keeps requested positions within 0 to 3, so the null default is
        	// not returned to the pager.
        	if (position == 0) {
        		fragment = new AlarmSectionFragment();
            	args.putInt(AlarmSectionFragment.ARG_SECTION_NUMBER, position + 1);
            	fragment.setArguments(args);
			} else if (position == 1) {
				fragment = new SkinListSectionFragment();
            	args.putInt(SkinListSectionFragment.ARG_SECTION_NUMBER, position + 1);
            	fragment.setArguments(args);
			} else if (position == 2) {
				fragment = new HandsListSectionFragment();
            	args.putInt(HandsListSectionFragment.ARG_SECTION_NUMBER, position + 1);
            	fragment.setArguments(args);
			} else if (position == 3) {
				fragment = new DigitsListSectionFragment();
            	args.putInt(DigitsListSectionFragment.ARG_SECTION_NUMBER, position + 1);
            	fragment.setArguments(args);
			}
            return fragment;
        }
        


		@Override
        public int getCount() {
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are upper-cased with the default locale, so language-specific case rules
            // apply.
            Locale l = Locale.getDefault();
            String s = null;
            switch (position) {
                case 0:
                    s = getString(R.string.title_section1).toUpperCase(l);
                    break;
                case 1:
                	s = getString(R.string.title_section2).toUpperCase(l);
                    break;
                case 2:
                	s = getString(R.string.title_section3).toUpperCase(l);
                    break;
                case 3:
                	s = getString(R.string.title_section4).toUpperCase(l);
                    break;
            }
            return s;
        }
    }

    
	public static class AlarmSectionFragment extends Fragment
	implements View.OnClickListener {
		/**
		 * The fragment argument representing the section number for a
		 * fragment.
		 */
		public static final String ARG_SECTION_NUMBER = "section_number";

		TimePicker tp;
		String alarmMsg;
		
		public AlarmSectionFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			
			View rootView = inflater.inflate(R.layout.fragment_alarm, container, false);
			
			View strelicaDesna = rootView.findViewById(R.id.alarmRightBtn);
			strelicaDesna.measure(0,0);
			// The right arrow becomes a strip one sixth of the screen wide and the full screen
			// high, aligned to the right edge. With screenWidth 1080 it is 180 pixels wide.
			RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
					AboutActivity.screenWidth/6, AboutActivity.screenHeight);
			lp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			strelicaDesna.setLayoutParams(lp3);
			
			tp = (TimePicker)rootView.findViewById(R.id.alarmTimePicker);
			// 24-hour format
			tp.setIs24HourView(true);
			
			// set current time on time picker
			Calendar cal = Calendar.getInstance();
			// Only the hour is set from the calendar; the minute stays as the picker shows it.
			tp.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
			
			rootView.findViewById(R.id.alarmBtn).setOnClickListener(this);			
			rootView.findViewById(R.id.alarmRightBtn).setOnClickListener(this);
			return rootView;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.alarmBtn:
				// The hour is 0 to 23 because the picker is in 24-hour mode.
				int hour = tp.getCurrentHour();
				int minutes = tp.getCurrentMinute();
				// The alarm message is read when the button is pressed, so the text typed last
				// reaches SetAlarm.
				alarmMsg = ((EditText)getView().findViewById(R.id.alarmEditText)).getText().toString();
				
				SetAlarm(hour, minutes);
				
				// Runs right after SetAlarm returns, whether the alarm intent was started or the
				// error toast was shown.
				ClockyWidgetProvider.updateMyWidgets(getActivity());
				
				break;
			case R.id.alarmRightBtn:
				ViewPager mViewPager = (ViewPager) getActivity().findViewById(R.id.pager);
				// Smooth-scrolls to page 1, the skins list.
				mViewPager.setCurrentItem(1, true);
				break;
			default:
				break;
			}
		}
		
		/**
		 * Passes the alarm to whichever app handles ACTION_SET_ALARM. EXTRA_SKIP_UI false lets
		 * that app show its own screen. If no app handles the intent, startActivity throws
		 * ActivityNotFoundException and the catch shows a long toast instead.
		 */
		private void SetAlarm (int hour, int minutes){
			try {
				Intent i = new Intent(AlarmClock.ACTION_SET_ALARM);
				i.putExtra(AlarmClock.EXTRA_MESSAGE, alarmMsg);
				i.putExtra(AlarmClock.EXTRA_HOUR, hour);
				i.putExtra(AlarmClock.EXTRA_MINUTES, minutes);
				i.putExtra(AlarmClock.EXTRA_SKIP_UI, false);
				
				startActivity(i);
				
			} catch (Exception e) {
				Toast.makeText(getActivity(), 
						getString(R.string.set_alarm_error_string), 
						Toast.LENGTH_LONG)
						.show();
			}
		}
	}
        
    public static class SkinListSectionFragment extends Fragment implements View.OnClickListener {
    	/**
    	 * The fragment argument representing the section number for a
    	 * fragment.
    	 */
    	public static final String ARG_SECTION_NUMBER = "section_number";
    	/**
    	 * Kept so UpdateSelectedSkinList, called from onResume as well as from onClick, can find
    	 * the entries.
    	 */
    	View rootView;
    	SharedPreferences prefs;
    	public static AnalogClock currClock;
    	
    	int numOfUnlockedSkins;

    	public SkinListSectionFragment() {
    	}
        
    	@SuppressLint("NewApi")
		@Override
    	public View onCreateView(LayoutInflater inflater, ViewGroup container,
    			Bundle savedInstanceState) {
    		
    		rootView = inflater.inflate(R.layout.fragment_skin_list, container, false);
    		
			View tabView = rootView.findViewById(R.id.tab2);
			
			View strelicaLeva = rootView.findViewById(R.id.skinLeftBtn);
			strelicaLeva.measure(0,0);
			
			
			// scale view on wide screens so it doesn't strech on whole screen
			// set layout programmatically			
			if (screenWidth > 615) {
				RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
						screenWidth*3/5, screenHeight);
				lp3.addRule(RelativeLayout.CENTER_IN_PARENT);
				tabView.setLayoutParams(lp3);
			}
			
    		prefs = getActivity().getSharedPreferences(MainActivity.SHARED_PREFS_NAME, android.content.Context.MODE_PRIVATE);    		

    		// Falls back to START_UNLOCKED_SKINS (5) when no count was stored, and is capped at
    		// the array length so the loops never index past it.
    		numOfUnlockedSkins = prefs.getInt("numOfUnlockedSkins", START_UNLOCKED_SKINS);
			
			if (numOfUnlockedSkins > SkinsListClass.skinsList.length)
				numOfUnlockedSkins = SkinsListClass.skinsList.length;
									
	    	View lockView; 
	        ViewGroup parent;
	        int index;
    		// For example, with 5 unlocked and 10 entries, indices 0 to 4 get this listener and
    		// indices 5 to 9 are replaced by the lock layout.
    		for (int i = 0; i < SkinsListClass.skinsList.length; i++) { // ista dimenzija jer sam vec proveravao
	    		if (i < numOfUnlockedSkins) {
	    			rootView.findViewById(SkinsListClass.skinsList[i]).setOnClickListener(this);
	    		} else {
	    			//zamena image-viewa sa katancom ispresovanim preko njega
	            	lockView = rootView.findViewById(SkinsListClass.skinsList[i]);
	            	// The locked entry is removed and a freshly inflated layout_katanac_view is
	            	// added at the same child index, so the grid order stays. The replacement gets
	            	// no click listener, so tapping a locked entry does nothing.
	            	parent = (ViewGroup)lockView.getParent();
	            	index = parent.indexOfChild(lockView);
	            	parent.removeView(lockView);
	            	lockView = inflater.inflate(R.layout.layout_katanac_view, parent, false);
	            	parent.addView(lockView, index);
	    		}
	    	}

    		rootView.findViewById(R.id.skinLeftBtn).setOnClickListener(this);
    		rootView.findViewById(R.id.skinRightBtn).setOnClickListener(this);
    		
    		return rootView;
    	}

    	@Override
    	public void onClick(View v) {
    		// The left arrow goes to page 0 (alarm) and the right arrow to page 2 (hands); any
    		// other id is a skin entry.
    		if (v.getId() == R.id.skinLeftBtn) {
    			ViewPager mViewPager = (ViewPager) getActivity().findViewById(R.id.pager);
    			mViewPager.setCurrentItem(0, true);
			} else  if (v.getId() == R.id.skinRightBtn) {
				ViewPager mViewPager = (ViewPager) getActivity().findViewById(R.id.pager);
    			mViewPager.setCurrentItem(2, true);
			} else {
    			
    			// Counted before the pick is applied, so with the default of 4 every fourth pick
    			// across all lists also starts a click interstitial chain.
    			AboutActivity.tryClickInterstitial();
    			
    			// Only unlocked entries are searched. A match at index i gives the 1-based skin
    			// i+1; for example, the third entry sets curSkin to 3 and decodes
    			// skinsDrawablesList[2].
    			for (int i = 0; i < numOfUnlockedSkins; i++) {
	        		if (SkinsListClass.skinsList[i] == v.getId()) {
	        			ClockyWidgetProvider.curSkin = (i+1);
	                    // The new dial combines the chosen skin drawable with the drawable for the
	                    // digits already selected, through AlarmReceiver.overlay2, so the current
	                    // digits choice is kept.
	                    Bitmap  bmp1 = BitmapFactory.decodeResource(getResources(), 
	                    		SkinsListClass.skinsDrawablesList[ClockyWidgetProvider.curSkin - 1]);
	                    Bitmap  bmp2 = BitmapFactory.decodeResource(getResources(), 
	                    		SkinsListClass.digitsDrawablesList[ClockyWidgetProvider.curDigits - 1]);
	                    // Below API 14, the merged image is passed with 200 to
	                    // AlarmReceiver.scaleDownBitmap and replaced by the result.
	                    mergedDialBitmap = AlarmReceiver.overlay2(bmp1, bmp2);
	                    
	                    //proveri da li je manje od API 14
	                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
							//ako je manje, skaliraj
	                    	mergedDialBitmap = AlarmReceiver.scaleDownBitmap(mergedDialBitmap, 200, getActivity().getApplicationContext());
						}
	        		}
	        	}
    			
	    		// update widget appearance
	        	ClockyWidgetProvider.updateMyWidgets(getActivity());
	    		
	    		// Moves the highlight to the newly chosen entry.
	    		UpdateSelectedSkinList();
			}
		}
		
		/**
		 * Clears the background of every unlocked entry, then highlights entry curSkin. curSkin is
		 * 1-based and must name an unlocked entry, since only unlocked entries keep their ids in
		 * the view tree. rootView must already have been inflated.
		 */
		public void UpdateSelectedSkinList(){
			for (int i = 0; i < numOfUnlockedSkins; i++) {
	    		rootView.findViewById(SkinsListClass.skinsList[i]).setBackgroundResource(R.color.transparent_color);
	    	}
			rootView.findViewById(SkinsListClass.skinsList[ClockyWidgetProvider.curSkin - 1])
    			.setBackgroundResource(R.color.selected_skin_color);
		}
    }
    
    public static class HandsListSectionFragment extends Fragment implements View.OnClickListener {
    	/**
    	 * The fragment argument representing the section number for a
    	 * fragment.
    	 */
    	public static final String ARG_SECTION_NUMBER = "section_number";
    	
    	View rootView;
    	SharedPreferences prefs;
    	
    	int numOfUnlockedHands;

    	public HandsListSectionFragment() {
    	}
        
    	@SuppressLint("NewApi")
		@Override
    	public View onCreateView(LayoutInflater inflater, ViewGroup container,
    			Bundle savedInstanceState) {
    		
    		// Follows the same layout, lock and highlight pattern as the skins page, with
    		// handsList and curHands.
    		rootView = inflater.inflate(R.layout.fragment_hands_list, container, false);
    		
			View tabView = rootView.findViewById(R.id.tab3);
			
			View strelicaLeva = rootView.findViewById(R.id.handsLeftBtn);
			strelicaLeva.measure(0,0);
			
			// scale view on wide screens so it doesn't strech on whole screen
			// set layout programmatically			
			if (screenWidth > 615) {
				RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
						screenWidth*3/5, screenHeight);
				lp3.addRule(RelativeLayout.CENTER_IN_PARENT);
				tabView.setLayoutParams(lp3);
			}
			
    		prefs = getActivity().getSharedPreferences(MainActivity.SHARED_PREFS_NAME, android.content.Context.MODE_PRIVATE);

    		// Defaults to START_UNLOCKED_HANDS (5) and is capped at the handsList length.
    		numOfUnlockedHands = prefs.getInt("numOfUnlockedHands", START_UNLOCKED_HANDS);
    		
    		if (numOfUnlockedHands > SkinsListClass.handsList.length)
    			numOfUnlockedHands = SkinsListClass.handsList.length;
    		
    		View lockView; 
        	ViewGroup parent;
        	int index;
        	
    		// Entries below the unlocked count get the click listener; the rest are replaced in
    		// place by the lock layout, which has no listener.
    		for (int i = 0; i < SkinsListClass.handsList.length; i++) { // ista dimenzija jer sam vec proveravao
	    		if (i < numOfUnlockedHands) {
	    			rootView.findViewById(SkinsListClass.handsList[i]).setOnClickListener(this);
	    		} else {
	    			//zamena image-viewa sa katancom ispresovanim preko njega
	            	lockView = rootView.findViewById(SkinsListClass.handsList[i]);
	            	parent = (ViewGroup)lockView.getParent();
	            	index = parent.indexOfChild(lockView);
	            	parent.removeView(lockView);
	            	lockView = inflater.inflate(R.layout.layout_katanac_view, parent, false);
	            	parent.addView(lockView, index);
	    		}
	    	}

    		rootView.findViewById(R.id.handsLeftBtn).setOnClickListener(this);
    		rootView.findViewById(R.id.handsRightBtn).setOnClickListener(this);
    		
    		return rootView;
    	}

    	@Override
    	public void onClick(View v) {
    		// The left arrow goes to page 1 (skins) and the right arrow to page 3 (digits).
    		if (v.getId() == R.id.handsLeftBtn) {
    			ViewPager mViewPager = (ViewPager) getActivity().findViewById(R.id.pager);
    			mViewPager.setCurrentItem(1, true);
			} else if (v.getId() == R.id.handsRightBtn){
				ViewPager mViewPager = (ViewPager) getActivity().findViewById(R.id.pager);
    			mViewPager.setCurrentItem(3, true);
			} else {
				
				// Counts toward the shared click-interstitial counter before the pick is applied.
				AboutActivity.tryClickInterstitial();
				
    			// Only curHands changes here. Unlike skin and digit picks, mergedDialBitmap is not
    			// rebuilt.
    			for (int i = 0; i < numOfUnlockedHands; i++) {
	        		if (SkinsListClass.handsList[i] == v.getId())
						ClockyWidgetProvider.curHands = (i+1);
	        	}
	    		// update widget appearance
	        	ClockyWidgetProvider.updateMyWidgets(getActivity());
	    		
	    		UpdateSelectedHandsList();
			}
		}
		
		/**
		 * curHands is 1-based and must name an unlocked entry, because only unlocked entries keep
		 * their ids in the tree.
		 */
		public void UpdateSelectedHandsList(){
			for (int i = 0; i < numOfUnlockedHands; i++) {
	    		rootView.findViewById(SkinsListClass.handsList[i]).setBackgroundResource(R.color.transparent_color);
	    	}
			rootView.findViewById(SkinsListClass.handsList[ClockyWidgetProvider.curHands - 1])
    			.setBackgroundResource(R.color.selected_skin_color);
		}
    }

    
	public static class DigitsListSectionFragment extends Fragment implements View.OnClickListener {
		/**
		 * The fragment argument representing the section number for a
		 * fragment.
		 */
		public static final String ARG_SECTION_NUMBER = "section_number";
		View rootView;
		SharedPreferences prefs;
		public static AnalogClock currClock;
		
		int numOfUnlockedDigits;

		public DigitsListSectionFragment() {
		}
        
		@SuppressLint("NewApi")
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			
			// Follows the same pattern as the skins page, with digitsList and curDigits.
			rootView = inflater.inflate(R.layout.fragment_digits_list, container, false);
		
			View tabView = rootView.findViewById(R.id.tab4);
			
			View strelicaLeva = rootView.findViewById(R.id.digitsLeftBtn);
			strelicaLeva.measure(0,0);
			
			// scale view on wide screens so it doesn't strech on whole screen
			// set layout programmatically			
			if (screenWidth > 615) {
				RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
						screenWidth*3/5, screenHeight);
				lp3.addRule(RelativeLayout.CENTER_IN_PARENT);
				tabView.setLayoutParams(lp3);
			}
			
			prefs = getActivity().getSharedPreferences(MainActivity.SHARED_PREFS_NAME, android.content.Context.MODE_PRIVATE);
			
			// Defaults to START_UNLOCKED_DIGITS (5) and is capped at the digitsList length.
			numOfUnlockedDigits = prefs.getInt("numOfUnlockedDigits", START_UNLOCKED_DIGITS);
			
			if (numOfUnlockedDigits > SkinsListClass.digitsList.length)
				numOfUnlockedDigits = SkinsListClass.digitsList.length;	    	
	    	
			View lockView; 
        	ViewGroup parent;
        	int index;
        	
    		for (int i = 0; i < SkinsListClass.digitsList.length; i++) { // ista dimenzija jer sam vec proveravao
	    		if (i < numOfUnlockedDigits) {
	    			rootView.findViewById(SkinsListClass.digitsList[i]).setOnClickListener(this);
	    		} else {
	    			//zamena image-viewa sa katancom ispresovanim preko njega
	            	lockView = rootView.findViewById(SkinsListClass.digitsList[i]);
	            	parent = (ViewGroup)lockView.getParent();
	            	index = parent.indexOfChild(lockView);
	            	parent.removeView(lockView);
	            	lockView = inflater.inflate(R.layout.layout_katanac_view, parent, false);
	            	parent.addView(lockView, index);
	    		}
	    	}

			// Only a left arrow is wired, since this is the last page; it goes back to page 2
			// (hands).
			rootView.findViewById(R.id.digitsLeftBtn).setOnClickListener(this);	    		
			return rootView;
		}		

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.digitsLeftBtn) {
				ViewPager mViewPager = (ViewPager) getActivity().findViewById(R.id.pager);
    			mViewPager.setCurrentItem(2, true);
			} else {		
				AboutActivity.tryClickInterstitial();		
				// A match at index i sets curDigits to i+1 and pairs digitsDrawablesList[i] with
				// the skin drawable already selected.
				for (int i = 0; i < numOfUnlockedDigits; i++) {
	        		if (SkinsListClass.digitsList[i] == v.getId()){
						ClockyWidgetProvider.curDigits = (i+1);
						
	                    Bitmap  bmp1 = BitmapFactory.decodeResource(getResources(), 
	                    		SkinsListClass.skinsDrawablesList[ClockyWidgetProvider.curSkin - 1]);
	                    Bitmap  bmp2 = BitmapFactory.decodeResource(getResources(), 
	                    		SkinsListClass.digitsDrawablesList[i]);
	                    // Below API 14, the merged image is then scaled down the same way as on
	                    // the skins page.
	                    mergedDialBitmap = AlarmReceiver.overlay2(bmp1, bmp2);
	                    
	                    //proveri da li je manje od API 14
	                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
							//ako je manje, skaliraj
	                    	mergedDialBitmap = AlarmReceiver.scaleDownBitmap(mergedDialBitmap, 200, getActivity().getApplicationContext());
						}
	        		}
	        	}	    		
				
	    		// update widget appearance
	        	ClockyWidgetProvider.updateMyWidgets(getActivity());
	    		
	    		UpdateSelectedDigitsList();
			}
    	}
		
		/**
		 * Clears every unlocked entry's background, then highlights entry curDigits, which is
		 * 1-based.
		 */
		public void UpdateSelectedDigitsList(){
			for (int i = 0; i < numOfUnlockedDigits; i++) {
	    		rootView.findViewById(SkinsListClass.digitsList[i]).setBackgroundResource(R.color.transparent_color);
	    	}
			rootView.findViewById(SkinsListClass.digitsList[ClockyWidgetProvider.curDigits - 1])
    			.setBackgroundResource(R.color.selected_skin_color);
		}
	}

    
    
    @Override
    public void onClick(View v) {
    	// Only setAllBtn is registered with this listener; it leaves the screen through the same
    	// path as the back key.
    	if (v.getId() == R.id.setAllBtn) {
    		this.onBackPressed();
		}
    }
    
    /**
     * With a network the back key starts the exit interstitial chain, and the activity is closed
     * by whichever provider finishes it, or by the chain's end; without one it closes at once.
     */
    @Override
    public void onBackPressed() {
    	if (isNetworkAvailable()){
    		interstitialEvent = INTERSTITIAL_EVENT_APP_EXIT;
			currentInterstitialProviderIndex = 0;
    		showInterstitial();
    	} else {
    		// If the network is not available, then call super, 
    	    // which ends the activity.
    		super.onBackPressed();
    	}
    }
    
    @Override
    protected void onDestroy() {
    	// Each ad object is created only when its provider was reached, hence the null checks.
    	if (fbAdView != null)
    		fbAdView.destroy();
    	if (adMobAdView != null)
    		adMobAdView.destroy();
    	if (fbInterstitialAd != null)
    		fbInterstitialAd.destroy();
    	// A newer activity may already have replaced instance in its onCreate or onResume;
    	// clearing it only when it is still this one keeps that reference.
    	if (instance == this)
    		instance = null;
    	super.onDestroy();
    }
    
    /**
     * Counts list selections across all three list fragments; every
     * numOfClicksToFireInterstitial-th click (4 by default) resets the counter and starts a click
     * interstitial chain. Relies on instance having been set in onCreate or onResume.
     */
    public static void tryClickInterstitial(){
		// Example with the default of 4: clicks one to three only increment the counter; the
		// fourth resets it to 0 and starts a chain from the first provider.
		clickCounter++;
		if (clickCounter >= numOfClicksToFireInterstitial){
			clickCounter = 0;
			instance.interstitialEvent = INTERSTITIAL_EVENT_BUTTON_CLICK;
			instance.currentInterstitialProviderIndex = 0;
			instance.showInterstitial();
		}
		

    }    
    
    
    private void showBanner(){
    	// Each provider advances the index before it runs, and a failure calls back here for the
    	// next entry. A name that matches neither Facebook nor AdMob leaves the index unchanged
    	// and ends the banner chain.
    	if (currentBannerProviderIndex < bannerOrder.length){
        	if (bannerOrder[currentBannerProviderIndex].equalsIgnoreCase("Facebook")){
        		currentBannerProviderIndex++;
        		showFacebookBanner();
        	} else if (bannerOrder[currentBannerProviderIndex].equalsIgnoreCase("AdMob")){
        		currentBannerProviderIndex++;
        		showAdMobBanner();
        	}
    	}
    }
    
    private void showFacebookBanner(){
    	if (useFacebookBanner){
    		// Under 6 inches the 50-high banner is used; larger screens get the 90-high one.
    		if (inches < 6){
				fbAdView = new com.facebook.ads.AdView(this, getString(R.string.fbBannerPlacementId), AdSize.BANNER_HEIGHT_50);
			} else {
				fbAdView = new com.facebook.ads.AdView(this, getString(R.string.fbBannerPlacementId), AdSize.BANNER_HEIGHT_90);
			}
    		
    		LinearLayout adContainer = (LinearLayout) findViewById(R.id.main2);
	        // Inserted at index 0 of the main2 container, so it sits before the container's other
	        // children.
	        adContainer.addView(fbAdView, 0);
	
	    	fbAdView.setAdListener(new com.facebook.ads.AdListener(){
				@Override
				public void onAdLoaded(Ad arg0) {
				}
				@Override
				public void onError(Ad arg0, AdError arg1) {
					// A failed load passes to the next banner provider in bannerOrder.
					showBanner();
				}
				@Override
				public void onAdClicked(Ad arg0) {
				}
	    	});
	    	
	    	AdSettings.addTestDevice("a1954a2a06c0e21173e8ed3c6d5ec37c");
	    	
	    	fbAdView.loadAd();
    	} else {
    		showBanner();
    	}
    }
    
    private void showAdMobBanner(){
    	if (useAdMobBanner){
        	// The banner loads only when Play Services reports SUCCESS; otherwise nothing here
        	// calls showBanner again, so the chain stops without trying later entries.
        	int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
    		if (status == ConnectionResult.SUCCESS){
        		initAdMobBannerAds();
        	}
    	} else {
    		showBanner();
    	}
    }
    
    
    private void initAdMobBannerAds(){
    	// Obtain a reference to the AdView.
		adMobAdView = (AdView) findViewById(R.id.adView);
		adMobAdView.setVisibility(View.VISIBLE);
		// Prepare an AdRequest with the test devices.
		AdRequest.Builder adReqBuilder = new AdRequest.Builder();
		for (int i = 0; i < adMobTestDevices.size(); i++) {
			adReqBuilder.addTestDevice(adMobTestDevices.get(i));
		}
		
		adMobAdView.setAdListener(new com.google.android.gms.ads.AdListener(){
			@Override
		    public void onAdFailedToLoad(int errorCode) {
		        super.onAdFailedToLoad(errorCode);
		        // A failed load passes to the next banner provider.
		        showBanner();
		    }
		});
		
		adMobAdView.loadAd(adReqBuilder.build());
    }
    
    
    
    
    /**
     * Walks interstitialOrder one provider per call; each provider that is switched off or fails
     * to load calls back here, so the index moves on to the next entry. Callers reset
     * currentInterstitialProviderIndex to 0 before starting a new chain. An entry matching no
     * known name leaves the index unchanged and ends the chain, so later providers are never
     * tried. An exit chain that runs past the last entry closes the screen.
     */
    public void showInterstitial(){
    	if (currentInterstitialProviderIndex < interstitialOrder.length){
        	if (interstitialOrder[currentInterstitialProviderIndex].equalsIgnoreCase("Facebook")){
        		currentInterstitialProviderIndex++;
        		showFacebookInterstitial();
        	} else if (interstitialOrder[currentInterstitialProviderIndex].equalsIgnoreCase("MobileCore")){
        		currentInterstitialProviderIndex++;
        		showMobileCoreInterstitial();
        	} else if (interstitialOrder[currentInterstitialProviderIndex].equalsIgnoreCase("AdMob")){
        		currentInterstitialProviderIndex++;
        		showAdMobInterstitial();
        	}
    	} else if (interstitialEvent == INTERSTITIAL_EVENT_APP_EXIT){
    		// No provider showed an exit ad, so the screen closes as back does without a network.
    		finish();
    	}
    }
    
    private void showFacebookInterstitial() {
    	if (useFacebookInterstitial){	
    		// Created once; the Facebook test device is registered only at creation.
    		if (fbInterstitialAd == null){
				fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.fbInterstitialPlacementId));
	    		AdSettings.addTestDevice("a1954a2a06c0e21173e8ed3c6d5ec37c");
    		}
	    		
    		// The listener is replaced on each call because the same ad object is reused across
    		// chains.
    		fbInterstitialAd.setAdListener(new InterstitialAdListener(){
    			@Override
				public void onError(Ad arg0, AdError arg1) {
    				// A load error passes to the next interstitial provider.
    				showInterstitial(); 
				}
    			@Override
				public void onInterstitialDisplayed(Ad arg0) {
				}
    			@Override 
				public void onInterstitialDismissed(Ad arg0) {
    				// Only an exit chain closes the screen when the ad is dismissed; start and
    				// click ads return to the pager.
    				if (interstitialEvent == INTERSTITIAL_EVENT_APP_EXIT){
        				finish();
        			}
				}
				@Override
				public void onAdLoaded(Ad arg0) {
					// Shown as soon as it loads. An exception from show is only logged, and the
					// chain does not move on to another provider.
					if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()){
						try {
							fbInterstitialAd.show();
						} catch (Exception e) {
							Log.i("MyWallp", "FB Interstitial je ucitan ali puca pri show() :(");
						}

					}
				}

				@Override
				public void onAdClicked(Ad arg0) {
				}
    		});
    		
			fbInterstitialAd.loadAd();
    	} else {
    		showInterstitial();
    	}
    }
    
    private void showMobileCoreInterstitial(){
    	if (useMobileCoreInterstitial){
			// MobileCore receives the trigger that matches the event. Nothing in these callbacks
			// calls showInterstitial again, so once MobileCore is switched on, later providers are
			// not tried. Only the exit confirmation closes the screen.
			if (interstitialEvent == INTERSTITIAL_EVENT_APP_START){
				MobileCore.showInterstitial(this, MobileCore.AD_UNIT_SHOW_TRIGGER.APP_START, new CallbackResponse() {
					@Override
					public void onConfirmation(CallbackResponse.TYPE arg0) {}
				});
			} else if (interstitialEvent == INTERSTITIAL_EVENT_BUTTON_CLICK){
				MobileCore.showInterstitial(this, MobileCore.AD_UNIT_SHOW_TRIGGER.BUTTON_CLICK, new CallbackResponse() {
					@Override
					public void onConfirmation(CallbackResponse.TYPE arg0) {}
				});
			} else if (interstitialEvent == INTERSTITIAL_EVENT_APP_EXIT){
				MobileCore.showInterstitial(this, MobileCore.AD_UNIT_SHOW_TRIGGER.APP_EXIT, new CallbackResponse() {
					@Override
					public void onConfirmation(CallbackResponse.TYPE arg0) {
						finish();
					}
				});
			}
			
    	} else {
    		showInterstitial();
    	}
    }
    
    
    private void showAdMobInterstitial(){
	    //   ne koristiti admob interstitial na event aplikacija pokrenuta - samo kod klika na dugme
    	if (useAdMobInterstitial && (interstitialEvent == INTERSTITIAL_EVENT_BUTTON_CLICK)){
		    	int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
		        // Without Play Services, nothing further happens and the interstitial chain stops
		        // here.
		        if (status == ConnectionResult.SUCCESS){
		        	// The ad object and its request are built once, with the test devices, and
		        	// reused for later loads.
		        	if (adMobInterstitialAd == null){
		        		 // Create the interstitial.
					    adMobInterstitialAd = new InterstitialAd(this);
					    adMobInterstitialAd.setAdUnitId(getString(R.string.adMobInterstitialNum));
					    AdRequest.Builder adReqBuilder = new AdRequest.Builder();
						for (int i = 0; i < adMobTestDevices.size(); i++) {
							adReqBuilder.addTestDevice(adMobTestDevices.get(i));
						}
						adMobAdRequest = adReqBuilder.build();
				    }
				    
				    if (interstitialEvent == INTERSTITIAL_EVENT_APP_START){
				    	initAdMobInterstitialAds();
				    } else if (interstitialEvent == INTERSTITIAL_EVENT_BUTTON_CLICK){
						
						showAdMobInterstitialOnClick();
					} else if (interstitialEvent == INTERSTITIAL_EVENT_APP_EXIT){
						showAdMobInterstitialOnExit();
					}
		        } 
    	} else {
    		showInterstitial();
    	}
	}

	//Initialize and show interstitial on app start
    private void initAdMobInterstitialAds() {
    	// Shows the ad as soon as it loads; a failed load passes to the next interstitial
    	// provider.
    	adMobInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            public void onAdFailedToLoad(int errorCode) {
		        super.onAdFailedToLoad(errorCode);
		        showInterstitial();
		    }
	        public void onAdLoaded() {
	            super.onAdLoaded();
	            adMobInterstitialAd.show();
	        }
	    });
	    adMobInterstitialAd.loadAd(adMobAdRequest);
    }
    
    private void showAdMobInterstitialOnClick() {
    	// Each click chain loads a fresh ad with the stored request and shows it when it arrives;
    	// a failure passes to the next provider.
    	adMobInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            public void onAdFailedToLoad(int errorCode) {
		        super.onAdFailedToLoad(errorCode);
		        showInterstitial();
		    }
	        public void onAdLoaded() {
	            super.onAdLoaded();
	            adMobInterstitialAd.show();
	        }
	    });
	    adMobInterstitialAd.loadAd(adMobAdRequest);
    }
    
    private void showAdMobInterstitialOnExit() {
    	// An ad that has already loaded is shown, and the activity finishes in the same step.
    	if (adMobInterstitialAd != null){
    		if (adMobInterstitialAd.isLoaded()) {
    			adMobInterstitialAd.show();
    			finish();
    		} else {
    			// Loads with a plain request built here rather than adMobAdRequest; the listener
    			// below only reacts to failure by trying the next provider.
    			adMobInterstitialAd.loadAd(new AdRequest.Builder().build());
    			
        	    adMobInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    public void onAdFailedToLoad(int errorCode) {
        		        super.onAdFailedToLoad(errorCode);
        		        showInterstitial();
        		    }
        	        public void onAdLoaded() {
        	            super.onAdLoaded();
        	            //ill have to show it using timer
        	        }
        	    });   
        	    
        	    // After 1200 ms (the 600 ms ticks do nothing), the ad is shown if it has loaded by
        	    // then, and the activity finishes either way, so the exit waits about 1.2 seconds
        	    // at most.
        	    new CountDownTimer(1200, 600) {
        	    	   public void onTick(long millisUntilFinished) {}

        	    	   public void onFinish() {
        	    		if (adMobInterstitialAd != null && adMobInterstitialAd.isLoaded()) {
     	    				adMobInterstitialAd.show();
     	    			}
        	    		finish();
        	    	   }
        	    }.start();

    		}
    	} else {
    		// Without an ad object, the activity finishes at once.
    		finish();
    	}
	}    
        
}
