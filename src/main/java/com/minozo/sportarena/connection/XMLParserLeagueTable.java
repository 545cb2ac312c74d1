/*
 * Fills public fields during a SAX parse. The root element sets status and the table's captions.
 * Each team element appends one row to vData in document order, so vData reads top to bottom as
 * the table's places. Other elements are ignored, and a missing attribute becomes an empty string
 * rather than null.
 */
package com.minozo.sportarena.connection;

import com.minozo.sportarena.data.DataElementLeagueTable;

import org.xml.sax.Attributes;

import java.util.Vector;

/**
 * Parses a league table:
 * <pre>
 * &lt;table status="success" header="League Table" date="16/12/2026" name="Premier League" remark="..."&gt;
 *   &lt;team place="1" name="..." play="3" won="2" draw="1" lost="0" for="5" against="2"
 *         point="7" diff="3"/&gt;
 * &lt;/table&gt;
 * </pre>
 */
public class XMLParserLeagueTable extends XMLParser {

	public Vector<DataElementLeagueTable> vData = new Vector<DataElementLeagueTable>();
	public String header = "";
	public String date = "";
	public String tmName = "";
	public String remark = "";

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (localName.equals("table")) {
			status = value(attributes, "status");
			header = value(attributes, "header");
			date = value(attributes, "date");
			tmName = value(attributes, "name");
			remark = value(attributes, "remark");
		} else if (localName.equals("team")) {
			DataElementLeagueTable team = new DataElementLeagueTable();
			team.place = value(attributes, "place");
			team.name = value(attributes, "name");
			team.tPlay = value(attributes, "play");
			team.tWon = value(attributes, "won");
			team.tDraws = value(attributes, "draw");
			team.tLost = value(attributes, "lost");
			// The goals scored and conceded come from the attributes named for and against.
			team.tScore = value(attributes, "for");
			team.tConcede = value(attributes, "against");
			team.tPoint = value(attributes, "point");
			team.tDiff = value(attributes, "diff");
			vData.add(team);
		}
	}
}
