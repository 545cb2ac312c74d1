package com.minozo.sportarena.data;

/**
 * Class Elements for League Table
 *
 */
public class DataElementLeagueTable {

	/**
	 * Place in Table
	 */
	public String place = "";

	/**
	 * Name of Team
	 */
	public String name = "";

	/**
	 * Played
	 */
	public String tPlay = "";

	/**
	 * Won
	 */
	public String tWon = "";

	/**
	 * Drawn
	 */
	public String tDraws = "";

	/**
	 * Lost
	 */
	public String tLost = "";

	/**
	 * Goals For
	 */
	public String tScore = "";

	/**
	 * Goals Against
	 */
	public String tConcede = "";

	/**
	 * Points
	 */
	public String tPoint = "";

	/**
	 * Goal Difference
	 */
	public String tDiff = "";
}
