/*
 * Turns the program reply into rows a list can show directly. groupId and row carry state between
 * SAX callbacks, so each match is tied to the league element opened before it. A match seen before
 * any league gets an empty groupId.
 */
package com.minozo.sportarena.connection;

import com.minozo.sportarena.data.DataElementLeague;
import com.minozo.sportarena.data.DataElementProgram;

import org.xml.sax.Attributes;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Parses the program of coming matches:
 * <pre>
 * &lt;program status="success" message="No coming match"&gt;
 *   &lt;league id="1" name="Premier League" flag="http://.../flag.png"&gt;
 *     &lt;match id="103" team1="..." team2="..." day="Thu 17/12" time="20:00" channel="TV3"/&gt;
 *   &lt;/league&gt;
 * &lt;/program&gt;
 * </pre>
 * vData is one flat list: each league's header row (empty matchId) comes before its matches,
 * whose column alternates 1 and 0; hData holds the league under its id.
 */
public class XMLParserProgram extends XMLParser {

	public Vector<DataElementProgram> vData = new Vector<DataElementProgram>();
	public Hashtable<String, DataElementLeague> hData = new Hashtable<String, DataElementLeague>();
	public String message = "";

	private String groupId = "";
	private int row = 0;

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (localName.equals("program")) {
			status = value(attributes, "status");
			message = value(attributes, "message");
		} else if (localName.equals("league")) {
			groupId = league(attributes, hData);
			DataElementProgram header = new DataElementProgram();
			header.groupId = groupId;
			vData.add(header);
			// Resetting row makes every league's first match start the shading from the same
			// value.
			row = 0;
		} else if (localName.equals("match")) {
			DataElementProgram match = new DataElementProgram();
			match.groupId = groupId;
			// Pre-increment: the first match gets 1 % 2 = 1, the second 2 % 2 = 0 and the third 1
			// again, so each league starts on the darker shade.
			match.column = ++row % 2;
			match.matchId = value(attributes, "id");
			match.name1 = value(attributes, "team1");
			match.name2 = value(attributes, "team2");
			match.matchDate = value(attributes, "day");
			match.matchTime = value(attributes, "time");
			match.liveChannel = value(attributes, "channel");
			vData.add(match);
		}
	}
}
