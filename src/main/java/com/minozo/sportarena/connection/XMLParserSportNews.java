/*
 * Fills vData with one DataElementSportNews per item element, in document order. The status,
 * header and date come from the news root. Each item's HTML detail and three picture addresses are
 * stored as given, and are empty when absent.
 */
package com.minozo.sportarena.connection;

import com.minozo.sportarena.data.DataElementSportNews;

import org.xml.sax.Attributes;

import java.util.Vector;

/**
 * Parses news:
 * <pre>
 * &lt;news status="success" header="News Update" date="16/12/2026"&gt;
 *   &lt;item header="..." title="..." detail="...HTML..." img190="..." img350="..." img600="..."/&gt;
 * &lt;/news&gt;
 * </pre>
 */
public class XMLParserSportNews extends XMLParser {

	public Vector<DataElementSportNews> vData = new Vector<DataElementSportNews>();
	public String textHeader = "";
	public String textDate = "";

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (localName.equals("news")) {
			status = value(attributes, "status");
			textHeader = value(attributes, "header");
			textDate = value(attributes, "date");
		} else if (localName.equals("item")) {
			DataElementSportNews news = new DataElementSportNews();
			news.header = value(attributes, "header");
			news.title = value(attributes, "title");
			// The detail HTML arrives inside an attribute, so its markup must be escaped in the
			// XML; the parser hands back the unescaped text.
			news.detail = value(attributes, "detail");
			news.img190 = value(attributes, "img190");
			news.img350 = value(attributes, "img350");
			news.img600 = value(attributes, "img600");
			vData.add(news);
		}
	}
}
