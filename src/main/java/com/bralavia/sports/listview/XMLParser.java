package com.bralavia.sports.listview;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Fetches a feed and reads it as a DOM. Failures are logged and give an empty result, so a list
 * built from it comes up empty.
 */
public class XMLParser {

	private static final String TAG = "XMLParser";

	/**
	 * Returns the body fetched from the address, or what was read of it before a failure.
	 */
	public String getXmlFromUrl(String url) {
		StringBuilder xml = new StringBuilder();
		try {
			// UTF-8 is assumed, whatever charset the server declares.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					new URL(url).openStream(), "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					// readLine strips line ends, so each line gets '\n' back; a body without a
					// final newline gains one.
					xml.append(line).append('\n');
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			Log.e(TAG, "Could not fetch " + url, e);
		}
		return xml.toString();
	}

	/**
	 * Parses the text, or hands back an empty Document when it is not well-formed XML.
	 */
	public Document getDomElement(String xml) {
		DocumentBuilder db;
		try {
			db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			// Only a broken parser setup ends up here; problems in the feed itself never do.
			throw new IllegalStateException(e);
		}
		try {
			return db.parse(new InputSource(new StringReader(xml)));
		} catch (SAXException | IOException e) {
			Log.e(TAG, "Could not parse the feed", e);
		}
		// A new Document has no root, so getDocumentElement() on it gives null.
		return db.newDocument();
	}

	/**
	 * Text of the item's first child element with that name, "" when it has none.
	 */
	public String getValue(Element item, String name) {
		// Only direct children are checked: a matching tag nested deeper, as in <x><type>, is not
		// found.
		for (Node child = item.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(name)) {
				return child.getTextContent();
			}
		}
		return "";
	}
}
