package com.minozo.sportarena.data;

/**
 * Class Elements for a Match Row or a League Header Row of Program
 *
 */
public class DataElementProgram {

	/**
	 * Contest Group Id of the League
	 */
	public String groupId = "";

	/**
	 * Match Id, empty on a league header row
	 */
	public String matchId = "";

	/**
	 * Name of Home Team
	 */
	public String name1 = "";

	/**
	 * Name of Away Team
	 */
	public String name2 = "";

	/**
	 * Day of the Match
	 */
	public String matchDate = "";

	/**
	 * Kick Off Time
	 */
	public String matchTime = "";

	/**
	 * TV Channel, empty when none
	 */
	public String liveChannel = "";

	/**
	 * Row Shade: 1 for the darker grey
	 */
	public int column = 0;
}
