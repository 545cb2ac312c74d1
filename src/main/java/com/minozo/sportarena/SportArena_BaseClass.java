/*
 * Keeps shared data in static fields, so every screen that extends this Activity sees the same two
 * picture caches and parsed lists. Being static, they last as long as the process, not as long as
 * one activity. The lists and tables start as null until something fills them, so a reader must
 * test for null first.
 */
package com.minozo.sportarena;

import android.app.Activity;
import android.graphics.Bitmap;

import com.minozo.sportarena.data.DataElementLeague;
import com.minozo.sportarena.data.DataElementListMenuLeague;
import com.minozo.sportarena.data.DataElementProgram;
import com.minozo.sportarena.data.DataElementScore;
import com.minozo.sportarena.data.DataElementSportGallery;
import com.minozo.sportarena.data.DataElementSportNews;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Base of the screens. The static fields are the caches that the screens and loaders share: a
 * loader stores what it parsed, and the next screen hands it back to its loaders.
 */
public class SportArena_BaseClass extends Activity {

	/**
	 * Small pictures (thumbnails, flags) keyed by address.
	 */
	public static HashMap<String, Bitmap> hImage190 = new HashMap<String, Bitmap>();

	/**
	 * Big pictures keyed by address.
	 */
	public static HashMap<String, Bitmap> hImage350 = new HashMap<String, Bitmap>();

	public static Vector<DataElementSportNews> vDataNews = null;

	public static Vector<DataElementListMenuLeague> vMenuLeaguedata = null;

	public static Vector<DataElementSportGallery> vGalleryData = null;

	public static Vector<DataElementScore> vResultData = null;

	/**
	 * Maps a league id to its name and flag, in the same shape as the hData tables that the score
	 * and program parsers fill.
	 */
	public static Hashtable<String, DataElementLeague> hLeagueResult = null;

	public static Vector<DataElementScore> vLiveScoreData = null;

	public static Hashtable<String, DataElementLeague> hLeagueLiveScore = null;

	public static Vector<DataElementProgram> vProgramData = null;

	public static Hashtable<String, DataElementLeague> hLeagueProgram = null;

	/**
	 * Screen sizes of this activity; each activity sets it in onCreate.
	 */
	protected ImageUtil imgUtil = null;

	public static HashMap<String, Bitmap> gethImage190() {
		return hImage190;
	}
}
