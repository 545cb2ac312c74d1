package com.minozo.sportarena.data;

/**
 * Class Elements for the Current Score of a Match
 *
 */
public class DataElementScoreDetailScore {

	/**
	 * Score
	 */
	public String score = "";

	/**
	 * Status or Minute
	 */
	public String minute = "";
}
