/*
 * Tables of resource ids for skins, hands and digits, looked up by position. The skin and hands
 * layout and drawable arrays run 01, then 03 through 10, then 02, so position 1 holds the 03
 * resources and position 9 the 02 ones. The view-id lists and the digits drawables run in plain
 * numeric order. Callers index with a 0-based unlock count or with a stored 1-based choice minus
 * one.
 */
package com.ZenroDor;

public final class SkinsListClass 
{
	
	/**
	 * Every array here has ten entries; keep them in step when adding a skin, since one index
	 * selects from several lists.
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
	{ R.id.skin01, R.id.skin02, R.id.skin03, R.id.skin04,
	R.id.skin05, R.id.skin06, R.id.skin07, R.id.skin08,
	R.id.skin09, R.id.skin10 };
	
	public static int[] handsList = 
	{ R.id.hands01, R.id.hands02, R.id.hands03, R.id.hands04,
	R.id.hands05, R.id.hands06, R.id.hands07, R.id.hands08,
	R.id.hands09, R.id.hands10 };
	
	public static int[] digitsList = 
	{ R.id.digits01, R.id.digits02, R.id.digits03, R.id.digits04,
	R.id.digits05, R.id.digits06, R.id.digits07,
	R.id.digits08, R.id.digits09, 
	R.id.digits10 };
	
	public static int[] skinsDrawablesList = 
	{ R.drawable.skin_01, R.drawable.skin_03, R.drawable.skin_04, R.drawable.skin_05, 
	R.drawable.skin_06, R.drawable.skin_07, R.drawable.skin_08, R.drawable.skin_09, 
	R.drawable.skin_10, R.drawable.skin_02 };
	
	public static int[] handsDrawablesList = 
	{ R.drawable.hands_01, R.drawable.hands_03, R.drawable.hands_04, R.drawable.hands_05, 
	R.drawable.hands_06, R.drawable.hands_07, R.drawable.hands_08, R.drawable.hands_09, 
	R.drawable.hands_10, R.drawable.hands_02};
	
	public static int[] digitsDrawablesList = 
	{ R.drawable.ico_digits_frozen_1, R.drawable.ico_digits_frozen_2, R.drawable.ico_digits_frozen_3, R.drawable.ico_digits_frozen_4,
	R.drawable.ico_digits_frozen_5, R.drawable.ico_digits_frozen_6, R.drawable.ico_digits_frozen_7, R.drawable.ico_digits_frozen_8,
	R.drawable.ico_digits_frozen_9, R.drawable.ico_digits_frozen_10 };
	
	/**
	 * Empty dial layout placed between the background bitmap and the hands in the widget.
	 */
	public static int skinEmpty = R.layout.layout_dial_empty;
	
} //class SkinsListClass
