/*
 * One gallery picture: its league id, two picture addresses, and a flag the grid sets once it
 * starts loading the small picture so that the load is not repeated.
 */
package com.minozo.sportarena.data;

import java.io.Serializable;

/**
 * Class Elements for Sport Gallery
 *
 */
public class DataElementSportGallery implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Contest Group Id of the Picture
	 */
	public String contentGroupId = "";

	/**
	 * Address of Small Picture
	 */
	public String img190 = "";

	/**
	 * Address of Big Picture
	 */
	public String img350 = "";

	/**
	 * Small Picture Load has been Started
	 */
	public boolean checkLoad = false;
}
