package com.minozo.sportarena.data;

/**
 * Class for Setting Data Application
 *
 */
public class DataSetting {

	/**
	 * Language Use of Application
	 * <li> th for Thai
	 */
	public static String Languge = "th";
	
	/**
	 * Allow app to System Notification
	 */
	public static boolean checkNotify = true;
	
	/**
	 * Setting League
	 */
	public static String setLeague = "";
	
	/**
	 * Check First Choose League
	 */
	public static boolean checkFirst = false;
	
	/**
	 * Telephone Number
	 */
	public static String TEL = "";
	
	/**
	 * Type of Tablet or Phone
	 */
	public static String TYPE = "androidtablet";
	
	/**
	 * IMEI of Phone
	 */
	public static String IMEI = "";
	
	/**
	 * IMSI of Phone
	 */
	public static String IMSI = "";
	
	/**
	 * Model of Phone
	 */
	public static String MODEL = "";
	
	/**
	 * Live Score Menu
	 */
	public static DataElementListMenu lLive = null;
	
	/**
	 * League Table Menu
	 */
	public static DataElementListMenu lTable = null;
	
	/**
	 * Setting League Data
	 */
	public static String[] settingLeague = null;
}
