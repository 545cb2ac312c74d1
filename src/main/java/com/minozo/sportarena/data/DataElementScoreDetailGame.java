package com.minozo.sportarena.data;

/**
 * Class Elements for an Event of a Match
 *
 */
public class DataElementScoreDetailGame {

	/**
	 * Minute of Event
	 */
	public String time = "";

	/**
	 * Kind of Event: goal, yellow, 2yellow, red or sub
	 */
	public String event = "";

	/**
	 * Name of Player
	 */
	public String player = "";
}
