package com.minozo.sportarena.data;

/**
 * Class Elements for Top Shoot
 *
 */
public class DataElementTopShoot {

	/**
	 * Name of Player
	 */
	public String player = "";
	
	/**
	 * Team Belong to Player
	 */
	public String team = "";
	
	/**
	 * Total Shoot
	 */
	public String score = "";
	
	/**
	 * Number
	 */
	public String no = "";
	
	/**
	 * Constructor of Top Shoot Element Class
	 * @param name Name of player
	 * @param team Team belong to player
	 * @param shoot Amount of Shoot
	 * @param no Number
	 */
	public DataElementTopShoot(String name, String team, String shoot, String no){
		// The constructor overwrites every empty-string default, so a null argument leaves that
		// field null rather than empty.
		this.player = name;
		this.team = team;
		this.score = shoot;
		this.no = no;
	}
}
