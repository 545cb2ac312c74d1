/*
 * Holds the fixed web-service endpoint addresses that the data loaders build their requests from.
 * Most constants end in "?", so a caller appends its query directly, starting with the first
 * name=value pair and joining the rest with "&", as GetDataListGallery does with getGallery.
 * getNumber is the one address with no "?", so anything added to it must supply its own separator.
 */
package com.minozo.sportarena.data;

public class DataURL {   

	public final static String main = "http://wap.sportdata.example/sportws/sportapp.asmx/Sport_GetDataMainPage?";
	
	public final static String sportNews = "http://wap.sportdata.example/sportws/sportapp.asmx/Sport_GetSportNews?";
	
	/**
	 * Base for live-score requests; GetDataListLiveScore appends contestGroupId, countryId, lang,
	 * code and type to it.
	 */
	public final static String liveScore = "http://wap.sportdata.example/sportws/sportapp.asmx/Sport_GetLiveScore?";
	
	public final static String liveScoreDetail = "http://wap.sportdata.example/sportws/sportapp.asmx/Sport_GetScoreDetail?";
	
	public final static String matchAnalyse = "http://wap.sportdata.example/sportws/sportapp.asmx/Sport_GetSportpoolAnalyse?";
	
	public final static String table = "http://wap.sportdata.example/sportws/sportapp.asmx/Sport_GetLeagueTable?";
	
	public final static String getScore = "http://wap.sportdata.example/sportws/sportapp.asmx/Sport_GetScore?";
	
	public final static String matchProgram = "http://wap.sportdata.example/sportws/sportapp.asmx/Sport_GetFootballProgram?";
	
	/**
	 * Base for gallery requests; GetDataListGallery appends contestGroupId, sportType, rowCount=9,
	 * an empty countryId, lang, code and type.
	 */
	public final static String getGallery = "http://wap.sportdata.example/sportws/sportapp.asmx/Sport_GetSportImages?";
	
	public final static String sean = "http://wap.sportdata.example/sportws/sportapp.asmx/Sport_GetFuntong?";
	
	public final static String topShoot ="http://wap.sportdata.example/sportws/sportapp.asmx/Sport_GetPlayerTopScore?";
	
	public final static String teededToday = "http://wap.sportdata.example/sportws/sportapp.asmx/Sport_GetTded?";
	
	public final static String sportPool = "http://wap.sportdata.example/sportws/sportapp.asmx/Sport_GetFootballAnalyse?";
	
	public final static String info = "http://wap.sportdata.example/sportws/sportapp.asmx/Sport_GetAbout?";
	
	public final static String listMenu = "http://wap.sportdata.example/sportws/sportapp.asmx/Sport_GetListMenu?";
	
	/**
	 * Ends at the page path with no "?", unlike the others, so a query cannot be concatenated onto
	 * it as it stands.
	 */
	public final static String getNumber = "http://wap.sportdata.example/sportws/msdn.aspx";
	
	public final static String privilege = "http://wap.sportdata.example/sportws/sportapp.asmx/Sport_GetPrivilege?";
	
	public final static String programByMonth = "http://wap.sportdata.example/sportws/sportapp.asmx/Sport_GetFootballProgramByMonth?";
	
	public final static String siamSportNews = "http://wap.sportdata.example/sportws/sportapp.asmx/Sport_GetSiamSportNews?";
	
	public final static String siamSportTagAll = "http://wap.sportdata.example/sportws/sportapp.asmx/Sport_GetSiamSportAllTag?";
	
	public final static String notificationLive = "http://wap.sportdata.example/sportws/sportapp.asmx/Sport_GetNotification?";
}
