package com.minozo.sportarena.connection;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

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
		String value = attributes.getValue("", name);
		return value == null ? "" : value;
	}
}
