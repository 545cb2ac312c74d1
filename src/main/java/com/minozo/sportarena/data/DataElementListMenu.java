package com.minozo.sportarena.data;

/**
 * Class Elements for a Chosen Menu League
 *
 */
public class DataElementListMenu {

	/**
	 * Contest Group Id
	 */
	public String contestGroupId = "";

	/**
	 * Country Id
	 */
	public String countryId = "";
}
