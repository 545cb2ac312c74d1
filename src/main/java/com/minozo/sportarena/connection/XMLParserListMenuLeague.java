/*
 * Builds vTopLeague during a SAX parse, with one entry per league element in document order. The
 * menu root only sets status, and a missing attribute leaves an empty string in its field.
 */
package com.minozo.sportarena.connection;

import com.minozo.sportarena.data.DataElementListMenuLeague;

import org.xml.sax.Attributes;

import java.util.Vector;

/**
 * Parses the league menu:
 * <pre>
 * &lt;menu status="success"&gt;
 *   &lt;league id="1" countryId="44" name="Premier League"/&gt;
 * &lt;/menu&gt;
 * </pre>
 */
public class XMLParserListMenuLeague extends XMLParser {

	public Vector<DataElementListMenuLeague> vTopLeague = new Vector<DataElementListMenuLeague>();

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (localName.equals("menu")) {
			status = value(attributes, "status");
		} else if (localName.equals("league")) {
			DataElementListMenuLeague league = new DataElementListMenuLeague();
			league.contestGroupId = value(attributes, "id");
			league.countryId = value(attributes, "countryId");
			league.name = value(attributes, "name");
			// Duplicate ids are kept as separate entries; nothing here checks for them.
			vTopLeague.add(league);
		}
	}
}
