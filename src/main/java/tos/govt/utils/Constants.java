/*
 * Holds shared UI labels and app-wide static flags; fields without final, such as SEARCH_ALL,
 * LANGUAGE and WEBURL, can be reassigned at runtime by any class.
 */
package tos.govt.utils;

public class Constants {

	public static final String NET_ERR = "Check your internet connection";	
		
	public static final String DIVISION = "Division";
	/**
	 * UnionsDrawerHelper shows DISTRICT and UPAZILLA as the English placeholder text on the
	 * district and upazilla filter buttons.
	 */
	public static final String DISTRICT = "District";
	public static final String UPAZILLA = "Upazilla";
	
	public static int SEARCH_ALL = 0;	
	
	public static boolean LANGUAGE = false;
	public static boolean isBanglaSupported;

	public static boolean WEBSHOW;
	public static boolean WEBSHOWALL = false;
	public static String WEBURL = "";

	public static String MY_INTERSTITIAL_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";	
	public static boolean isAdloaded = false;
}
