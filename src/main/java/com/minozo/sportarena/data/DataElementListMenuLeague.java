package com.minozo.sportarena.data;

/**
 * Class Elements for League Menu
 *
 */
public class DataElementListMenuLeague {

	/**
	 * Contest Group Id
	 */
	public String contestGroupId = "";

	/**
	 * Country Id
	 */
	public String countryId = "";

	/**
	 * Name of League
	 */
	public String name = "";
}
