package com.ZenroDor;

/**
 * Tables are indexed in parallel: entry i of each list belongs to the same theme.
 */
public final class SkinsListClass 
{
	
	/**
	 * Layout order puts skin 02 last, matching the position of the matching entries in the other
	 * lists.
	 */
	public static int[] skinsLayoutList = 
	{ R.layout.layout_skin_01, R.layout.layout_skin_03, R.layout.layout_skin_04, R.layout.layout_skin_05,
	R.layout.layout_skin_06,R.layout.layout_skin_07,R.layout.layout_skin_08,R.layout.layout_skin_09,
	R.layout.layout_skin_10,R.layout.layout_skin_02 };
		
	public static int[] handsLayoutList = 
	{ R.layout.layout_hands_01, R.layout.layout_hands_03, R.layout.layout_hands_04, R.layout.layout_hands_05,
	R.layout.layout_hands_06, R.layout.layout_hands_07, R.layout.layout_hands_08, R.layout.layout_hands_09,
	R.layout.layout_hands_10, R.layout.layout_hands_02 };
	
	public static int[] skinsList = 
	{ 2131624117, 2131624118, 2131624119, 2131624120,
	2131624121, 2131624122, 2131624123, 2131624124,
	2131624125, 2131624126 };
	
	public static int[] handsList = 
	{ 2131624073, 2131624074, 2131624075, 2131624076,
	2131624077, 2131624078, 2131624079, 2131624080,
	2131624081, 2131624082 };
	
	public static int[] digitsList = 
	{ 2131624057, 2131624058, 2131624059, 2131624060,
	2131624061, 2131624062, 2131624063,
	2131624064, 2131624065, 
	2131624066 };
	
	/**
	 * Ten entries each; index 10 or more would throw, so callers must keep counts below 10.
	 */
	public static int[] skinsDrawablesList = 
	{ 2130837649, 2130837657, 2130837661, 2130837665, 
	2130837669, 2130837673, 2130837677, 2130837681, 
	2130837685, 2130837650 };
	
	public static int[] handsDrawablesList = 
	{ 2130837654, 2130837658, 2130837662, 2130837666, 
	2130837670, 2130837674, 2130837678, 2130837682, 
	2130837686, 2130837651};
	
	public static int[] digitsDrawablesList = 
	{ R.drawable.ico_digits_frozen_1, R.drawable.ico_digits_frozen_2, R.drawable.ico_digits_frozen_3, R.drawable.ico_digits_frozen_4,
	R.drawable.ico_digits_frozen_5, R.drawable.ico_digits_frozen_6, R.drawable.ico_digits_frozen_7, R.drawable.ico_digits_frozen_8,
	R.drawable.ico_digits_frozen_9, R.drawable.ico_digits_frozen_10 };
	
	/**
	 * Layout used for the dial layer on top of the merged bitmap.
	 */
	public static int skinEmpty = 2130903099;
	
} //class SkinsListClass
