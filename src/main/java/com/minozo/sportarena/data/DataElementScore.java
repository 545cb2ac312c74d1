/*
 * One row of the results or live-score list, either a league header or a match, told apart by
 * index. It is Serializable with a fixed serialVersionUID.
 */
package com.minozo.sportarena.data;

import java.io.Serializable;

/**
 * Class Elements for a Match Row or a League Header Row of Results and Live Score
 *
 */
public class DataElementScore implements Serializable {

	/**
	 * Kept at 1. A field change that breaks compatibility with stored serialized copies needs a
	 * new value here.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Contest Group Id of the League
	 */
	public String groupId = "";

	/**
	 * Match Id
	 */
	public String matchId = "";

	/**
	 * Match Schedule Id, empty on a league header row
	 */
	public String mschId = "";

	/**
	 * Row Kind: 0 or 1 for a match row (darker or lighter), 3 for a league header row
	 */
	public int index = 0;

	/**
	 * Status or Minute of the Match
	 */
	public String minutes = "";

	/**
	 * Name of Home Team
	 */
	public String teamName1 = "";

	/**
	 * Name of Away Team
	 */
	public String teamName2 = "";

	/**
	 * Full Time Score of Home Team
	 */
	public String scoreHome = "";

	/**
	 * Full Time Score of Away Team
	 */
	public String scoreAway = "";

	/**
	 * Half Time Score of Home Team
	 */
	public String scoreHomeHT = "";

	/**
	 * Half Time Score of Away Team
	 */
	public String scoreAwayHT = "";

	/**
	 * Match has a Score Detail
	 */
	public boolean isDetail = false;
}
