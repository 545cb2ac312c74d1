/*
 * One news item with its texts and three picture addresses. checkLoad guards a single start of the
 * small picture load for this item, and the class is Serializable with a fixed serialVersionUID.
 */
package com.minozo.sportarena.data;

import java.io.Serializable;

/**
 * Class Elements for Sport News
 *
 */
public class DataElementSportNews implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Header of News
	 */
	public String header = "";

	/**
	 * Title of News
	 */
	public String title = "";

	/**
	 * Detail of News in HTML
	 */
	public String detail = "";

	/**
	 * Address of Small Picture, empty when none
	 */
	public String img190 = "";

	/**
	 * Address of Detail Picture
	 */
	public String img350 = "";

	/**
	 * Address of Big Picture
	 */
	public String img600 = "";

	/**
	 * Small Picture Load has been Started
	 */
	public boolean checkLoad = false;
}
