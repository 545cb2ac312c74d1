/*
 * Collects one match's detail during a SAX parse into four public holders. The root fills status
 * and dataLiveScore, each event appends to vGame in document order, and each player goes into one
 * of two line-up lists. The holders are created with the parser, so each reply needs a fresh
 * instance.
 */
package com.minozo.sportarena.connection;

import com.minozo.sportarena.data.DataElementScoreDetailGame;
import com.minozo.sportarena.data.DataElementScoreDetailScore;

import org.xml.sax.Attributes;

import java.util.Vector;

/**
 * Parses the detail of a match: its events and the two line-ups.
 * <pre>
 * &lt;detail status="success" score="2-1" minute="FT"&gt;
 *   &lt;event time="12" type="goal" player="..."/&gt;
 *   &lt;player team="1" no="9" name="..."/&gt;
 * &lt;/detail&gt;
 * </pre>
 * An event's type is goal, yellow, 2yellow, red or sub; a player of team 1 or 2 comes as
 * {no, name}.
 */
public class XMLParserScoreDetail extends XMLParser {

	public Vector<DataElementScoreDetailGame> vGame = new Vector<DataElementScoreDetailGame>();
	public DataElementScoreDetailScore dataLiveScore = new DataElementScoreDetailScore();
	public Vector<String[]> vNameTeam1 = new Vector<String[]>();
	public Vector<String[]> vNameTeam2 = new Vector<String[]>();

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (localName.equals("detail")) {
			status = value(attributes, "status");
			dataLiveScore.score = value(attributes, "score");
			dataLiveScore.minute = value(attributes, "minute");
		} else if (localName.equals("event")) {
			DataElementScoreDetailGame event = new DataElementScoreDetailGame();
			event.time = value(attributes, "time");
			event.event = value(attributes, "type");
			event.player = value(attributes, "player");
			vGame.add(event);
		} else if (localName.equals("player")) {
			// Each line-up entry is a two-element array: index 0 holds the shirt number and index
			// 1 the name.
			String[] player = new String[] { value(attributes, "no"), value(attributes, "name") };
			// Any team value other than "1", including a missing one, puts the player in
			// vNameTeam2.
			if (value(attributes, "team").equals("1")) {
				vNameTeam1.add(player);
			} else {
				vNameTeam2.add(player);
			}
		}
	}
}
