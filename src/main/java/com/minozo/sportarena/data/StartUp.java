/*
 * Static helpers called at start. The identity reads go through TelephonyManager and turn a
 * refused permission or a null into an empty string. getSetting copies saved preferences over the
 * values already in DataSetting, so DataSetting must hold its defaults before the call.
 */
package com.minozo.sportarena.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Reads the device's identity and the saved settings at start.
 */
public class StartUp {

	/**
	 * Name of the preferences file that holds the settings.
	 */
	private static final String SETTING = "setting";

	/**
	 * The device's IMEI, "" when it gives none.
	 */
	public static String getImei(Context context) {
		// getDeviceId throws SecurityException without the phone-state permission. Catching it
		// lets start-up go on with an empty IMEI.
		try {
			return orEmpty(telephony(context).getDeviceId());
		} catch (SecurityException ex) {
			return "";
		}
	}

	/**
	 * The SIM's IMSI, "" when it gives none.
	 */
	public static String getImsi(Context context) {
		try {
			return orEmpty(telephony(context).getSubscriberId());
		} catch (SecurityException ex) {
			return "";
		}
	}

	/**
	 * Puts the device's model into DataSetting.MODEL and returns it.
	 */
	public static String getModel(Context context) {
		DataSetting.MODEL = Build.MODEL;
		return DataSetting.MODEL;
	}

	/**
	 * Reads the saved settings into DataSetting; a setting never saved keeps its default.
	 */
	public static void getSetting(Context context) {
		SharedPreferences pref = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
		DataSetting.Languge = pref.getString("Languge", DataSetting.Languge);
		DataSetting.checkNotify = pref.getBoolean("checkNotify", DataSetting.checkNotify);
		DataSetting.setLeague = pref.getString("setLeague", DataSetting.setLeague);
		DataSetting.checkFirst = pref.getBoolean("checkFirst", DataSetting.checkFirst);
		// The chosen leagues are saved as one comma-separated text.
		String leagues = pref.getString("settingLeague", null);
		if (leagues != null) {
			// split drops trailing empty strings, so "1,2," gives {"1","2"}, while an empty saved
			// text gives one empty element.
			DataSetting.settingLeague = leagues.split(",");
		}
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}
}
