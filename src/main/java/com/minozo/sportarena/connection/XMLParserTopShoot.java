/*
 * Reads the top-scorer reply. The root gives status, header, date and league name, and each player
 * element becomes one DataElementTopShoot in vData, in document order.
 */
package com.minozo.sportarena.connection;

import com.minozo.sportarena.data.DataElementTopShoot;

import org.xml.sax.Attributes;

import java.util.Vector;

/**
 * Parses the top scorers of a league:
 * <pre>
 * &lt;topscore status="success" header="Top Scorers" date="16/12/2026" name="Premier League"&gt;
 *   &lt;player no="1" name="..." team="..." score="4"/&gt;
 * &lt;/topscore&gt;
 * </pre>
 */
public class XMLParserTopShoot extends XMLParser {

	public Vector<DataElementTopShoot> vData = new Vector<DataElementTopShoot>();
	public String header = "";
	public String date = "";
	public String tmName = "";

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (localName.equals("topscore")) {
			status = value(attributes, "status");
			header = value(attributes, "header");
			date = value(attributes, "date");
			tmName = value(attributes, "name");
		} else if (localName.equals("player")) {
			// The constructor takes name, team and score, then the no attribute last, which is not
			// the order in which they stand in the element.
			vData.add(new DataElementTopShoot(value(attributes, "name"), value(attributes, "team"),
					value(attributes, "score"), value(attributes, "no")));
		}
	}
}
