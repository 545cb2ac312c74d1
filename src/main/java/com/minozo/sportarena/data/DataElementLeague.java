/*
 * Holds one league's name and flag address. It is Serializable, so its fixed serialVersionUID must
 * change if the fields change incompatibly.
 */
package com.minozo.sportarena.data;

import java.io.Serializable;

/**
 * Class Elements for League
 *
 */
public class DataElementLeague implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Name of League
	 */
	public String contestGroupName = "";

	/**
	 * Address of the League Flag
	 */
	public String contestURLImages = "";

	/**
	 * Flag Load has been Started
	 */
	public boolean checkLoad = false;
}
