/*
 * Appends one DataElementSportGallery per image element to vData in document order, each with
 * checkLoad still false, so the grid starts its small picture load when it first shows it. The
 * gallery root only sets status.
 */
package com.minozo.sportarena.connection;

import com.minozo.sportarena.data.DataElementSportGallery;

import org.xml.sax.Attributes;

import java.util.Vector;

/**
 * Parses the picture gallery:
 * <pre>
 * &lt;gallery status="success"&gt;
 *   &lt;image contestGroupId="1" img190="..." img350="..."/&gt;
 * &lt;/gallery&gt;
 * </pre>
 */
public class XMLParserSportGallery extends XMLParser {

	public Vector<DataElementSportGallery> vData = new Vector<DataElementSportGallery>();

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (localName.equals("gallery")) {
			status = value(attributes, "status");
		} else if (localName.equals("image")) {
			DataElementSportGallery image = new DataElementSportGallery();
			// The contestGroupId attribute lands in the field spelled contentGroupId.
			image.contentGroupId = value(attributes, "contestGroupId");
			image.img190 = value(attributes, "img190");
			image.img350 = value(attributes, "img350");
			vData.add(image);
		}
	}
}
