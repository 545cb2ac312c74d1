/*
 * Builds the results or live-score rows in one pass, with groupId and row shared between callbacks
 * to tie each match to the league element before it. The root carries header, date and message,
 * and message is kept whether or not any league follows. A match seen before any league keeps an
 * empty groupId.
 */
package com.minozo.sportarena.connection;

import com.minozo.sportarena.data.DataElementLeague;
import com.minozo.sportarena.data.DataElementScore;

import org.xml.sax.Attributes;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Parses results and live score:
 * <pre>
 * &lt;score status="success" header="Results" date="16/12/2026" message="No match on this day"&gt;
 *   &lt;league id="1" name="Premier League" flag="http://.../flag.png"&gt;
 *     &lt;match id="101" msch="101" minute="FT" team1="..." team2="..."
 *            home="2" away="1" homeHT="1" awayHT="0" detail="1"/&gt;
 *   &lt;/league&gt;
 * &lt;/score&gt;
 * </pre>
 * vData is one flat list: each league's header row (index 3, empty mschId) comes before its
 * matches, whose index alternates 0 and 1; hData holds the league under its id.
 */
public class XMLParserScore extends XMLParser {

	public Vector<DataElementScore> vData = new Vector<DataElementScore>();
	public Hashtable<String, DataElementLeague> hData = new Hashtable<String, DataElementLeague>();
	public String textHeader = "";
	public String textDate = "";
	public String message = "";

	private String groupId = "";
	private int row = 0;

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (localName.equals("score")) {
			status = value(attributes, "status");
			textHeader = value(attributes, "header");
			textDate = value(attributes, "date");
			message = value(attributes, "message");
		} else if (localName.equals("league")) {
			groupId = league(attributes, hData);
			DataElementScore header = new DataElementScore();
			header.groupId = groupId;
			// 3 lies outside the 0 and 1 that match rows get, so a reader of index can tell a
			// header row from a match row.
			header.index = 3;
			vData.add(header);
			row = 0;
		} else if (localName.equals("match")) {
			DataElementScore match = new DataElementScore();
			match.groupId = groupId;
			// Post-increment: the first match gets 0 % 2 = 0, the second 1 and the third 0. This
			// is the opposite start from the program parser's column.
			match.index = row++ % 2;
			match.matchId = value(attributes, "id");
			match.mschId = value(attributes, "msch");
			match.minutes = value(attributes, "minute");
			match.teamName1 = value(attributes, "team1");
			match.teamName2 = value(attributes, "team2");
			match.scoreHome = value(attributes, "home");
			match.scoreAway = value(attributes, "away");
			match.scoreHomeHT = value(attributes, "homeHT");
			match.scoreAwayHT = value(attributes, "awayHT");
			// Only the exact text "1" sets isDetail; a missing or other value leaves it false.
			match.isDetail = value(attributes, "detail").equals("1");
			vData.add(match);
		}
	}
}
