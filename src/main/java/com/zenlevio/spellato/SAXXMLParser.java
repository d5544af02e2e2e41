/*
 * Acts as its own SAX handler. parse runs the platform parser over the stream with a fresh
 * instance and returns the list that the callbacks fill. Each start tag clears a shared text
 * buffer, characters append to it, and each end tag trims it and stores it on the current entry,
 * which joins the list at </entry>. The stream is always closed, and SAX or configuration errors
 * come out as IOException.
 */
package com.zenlevio.spellato;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

/**
 * Parses one word file (<words><entry><id/><word/><pos/><phonetic/><meaning/></entry>...</words>)
 * into its entries, in file order.
 */
public class SAXXMLParser extends DefaultHandler {

	private final List<DataHelper> entries = new ArrayList<DataHelper>();
	private final StringBuilder text = new StringBuilder();
	private DataHelper entry;

	public static List<DataHelper> parse(InputStream is) throws IOException {
		SAXXMLParser handler = new SAXXMLParser();
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(is, handler);
		} catch (SAXException e) {
			throw new IOException(e);
		} catch (ParserConfigurationException e) {
			throw new IOException(e);
		} finally {
			is.close();
		}
		// Entries appear in the order their </entry> tags close, which is file order.
		return handler.entries;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Clearing on every start tag drops whitespace that sits between child elements, so only a
		// field's own text reaches endElement.
		text.setLength(0);
		if (qName.equals("entry")) {
			entry = new DataHelper();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// The parser may deliver one element's text in several chunks, so they are appended rather
		// than assigned.
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Trimming removes surrounding line breaks and indentation, so "\n  abandon\n" becomes
		// "abandon". Tags not named below, such as words, are ignored.
		String value = text.toString().trim();
		if (qName.equals("entry")) {
			entries.add(entry);
		} else if (qName.equals("id")) {
			// An empty or non-numeric id throws NumberFormatException, which leaves parse
			// unwrapped.
			entry.setId(Integer.parseInt(value));
		} else if (qName.equals("word")) {
			entry.setWord(value);
		} else if (qName.equals("pos")) {
			entry.setPos(value);
		} else if (qName.equals("phonetic")) {
			entry.setPhonetic(value);
		} else if (qName.equals("meaning")) {
			entry.setMeaning(value);
		}
	}
}
