/*
 * Reads a camera's Wi-Fi status from an XML string with a SAX handler. The handler gathers each
 * element's text, clears it at every start tag, and at each end tag stores the trimmed text as the
 * enable value or into the most recently started wLan entry. A parse error is printed and the
 * status filled so far is returned.
 */
package com.ixralin.app.media.model;

import android.content.Context;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads a camera's Wi-Fi status from XML with SAX: an enable element and wLan elements holding
 * ssid, bssid, intensity and linkStatus. A document it can't read gives what was read before.
 */
public class WifiPullParse {

	public WifiStatus getControllerFromXmlBySax(Context context, String xml) {
		final WifiStatus status = new WifiStatus();
		// The list is set before parsing, so callers get an empty list rather than null when the
		// XML has no wLan or fails early.
		status.setwLan(new ArrayList<WifiWLan>());
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml)), new DefaultHandler() {
				private final StringBuilder text = new StringBuilder();
				private WifiWLan wlan;

				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes) {
					// Clearing at each start tag keeps only an element's own text, e.g. <ssid>
					// home </ssid> ends as "home".
					text.setLength(0);
					if (qName.equals("wLan")) {
						wlan = new WifiWLan();
						// The entry joins the list as soon as its tag opens, so the fields set
						// later land in the object already listed.
						status.getwLan().add(wlan);
					}
				}

				@Override
				public void characters(char[] ch, int start, int length) {
					// SAX may deliver one element's text in several pieces, so they are appended.
					text.append(ch, start, length);
				}

				@Override
				public void endElement(String uri, String localName, String qName) {
					String value = text.toString().trim();
					if (qName.equals("enable")) {
						status.setEnable(value);
					} else if (wlan != null && qName.equals("ssid")) {
						wlan.ssid = value;
					} else if (wlan != null && qName.equals("bssid")) {
						wlan.bssid = value;
					} else if (wlan != null && qName.equals("intensity")) {
						wlan.intensity = value;
					} else if (wlan != null && qName.equals("linkStatus")) {
						wlan.linkStatus = value;
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
}
