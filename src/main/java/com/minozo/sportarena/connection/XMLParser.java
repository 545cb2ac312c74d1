/*
 * Gives the SAX handlers a shared status field and two helpers. Subclasses override only
 * startElement and read everything from attributes, so no element text is ever collected.
 */
package com.minozo.sportarena.connection;

import com.minozo.sportarena.data.DataElementLeague;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.Hashtable;

/**
 * Base of the sport service's parsers. Every reply is one root element whose "status" attribute
 * is "success" when the service could answer; the data stands in attributes.
 */
public abstract class XMLParser extends DefaultHandler {

	/**
	 * Status of the reply, "" until the root element is read.
	 */
	public String status = "";

	/**
	 * Value of an attribute, "" when it is missing.
	 */
	protected static String value(Attributes attributes, String name) {
		// Looks the name up with an empty namespace URI, so attributes are matched by local name,
		// the same way the subclasses match elements.
		String value = attributes.getValue("", name);
		return value == null ? "" : value;
	}

	/**
	 * Reads a league element (id, name, flag) into hData under its id and returns the id.
	 */
	protected static String league(Attributes attributes, Hashtable<String, DataElementLeague> hData) {
		String id = value(attributes, "id");
		DataElementLeague league = new DataElementLeague();
		league.contestGroupName = value(attributes, "name");
		league.contestURLImages = value(attributes, "flag");
		// A repeated id replaces the earlier league in hData, while the caller still adds a fresh
		// header row for it.
		hData.put(id, league);
		return id;
	}
}
