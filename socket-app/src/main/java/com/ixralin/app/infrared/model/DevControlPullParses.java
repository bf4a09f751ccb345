/*
 * Static helpers for infrared catalog XML files. getXMLFromResXml opens a file as a pull parser;
 * the other pull methods walk it to build type, brand or model lists, or to look up an id by name.
 * getControllerFromXmlBySax runs a SAX pass with MyControllerHandlers. Each pull method advances
 * the parser it is given, up to the end of the document or a match, so each call needs a fresh
 * parser. Parser and I/O errors are printed and the results gathered so far are returned.
 */
package com.ixralin.app.infrared.model;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class DevControlPullParses {
	/**
	 * A DevType is started at controller_type_info and added to the list only when its en_name
	 * element is read. An entry without en_name is therefore never returned.
	 */
	public static ArrayList<DevType> getTypeParseXml(Context mContext,XmlPullParser parser){
		ArrayList<DevType> TypeArray = new ArrayList<DevType>();
		try {
			DevType TypeTemp = null;
			int eventType;
			eventType = parser.getEventType(); //开始
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String tagName = parser.getName();
					if (tagName.equals("controller_type_info")) {
						TypeTemp = new DevType();
					} else if (tagName.equals("id")) {
						// NumberFormatException from a non-numeric id is not among the caught
						// types, so it reaches the caller.
						int controlTypeId = Integer.parseInt(parser.nextText());
						Log.v("", "id getText: " + controlTypeId);
						TypeTemp.setDevTypeId(controlTypeId);
					} else if (tagName.equals("name")) {
						String controlTypeName = parser.nextText();
						Log.v("", "name getText: " + controlTypeName);
						TypeTemp.setDevTypeName(controlTypeName);
					} else if (tagName.equals("en_name")) {
						String controlTypeEn_Name = parser.nextText();
						Log.v("", "EnName getText: " + controlTypeEn_Name);
						TypeTemp.setDevTypeEn_Name(controlTypeEn_Name);
						Log.e("", "=========================");
						TypeArray.add(TypeTemp);
					}
					
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				// nextText leaves the parser on the END_TAG of the element it read, so next moves
				// on to what follows.
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return TypeArray;
	}

	/**
	 * Brands are built the same way: begun at controller_brand_info and added once name is read.
	 */
	public static ArrayList<DevBrand> getBrandParseXml(Context mContext,XmlPullParser  parser){
		ArrayList<DevBrand> BrandArray = new ArrayList<DevBrand>();
		
		try {
			DevBrand BrandTemp = null;
			int eventType;
			eventType = parser.getEventType(); //开始
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String tagName = parser.getName();
					if (tagName.equals("controller_brand_info")) {
						BrandTemp = new DevBrand();
					} else if (tagName.equals("id")) {
						int devId = Integer.parseInt(parser.nextText());
						Log.v("", "id getText: " + devId);
						BrandTemp.setDevId(devId);
					} else if (tagName.equals("brand")) {
						int controlBrandId = Integer.parseInt(parser.nextText());
						Log.v("", "brand getText: " + controlBrandId);
						BrandTemp.setDevBrandId(controlBrandId);
					} else if (tagName.equals("name")) {
						String controlBrandName = parser.nextText();
						Log.v("", "name getText: " + controlBrandName);
						BrandTemp.setDevBrandName(controlBrandName);
						BrandArray.add(BrandTemp);
						Log.e("", "=========================");
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
			
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return BrandArray;
	}

	/**
	 * For each id element, reads the number, steps with nextTag to the next start tag and compares
	 * that element's text with devType, stopping on a match. Example: id 1 then name AC, then id 2
	 * then name TV, searched for "TV": 1 is read and rejected, 2 is read and matched, so 2 is
	 * returned. With no match the last id read is returned, or 0 if there was none.
	 */
	public static int getDevTypeId(Context mContext,XmlPullParser  parser,String devType){
		int devTypeId = 0;
		boolean isId = false;
		try {
			int eventType;
			eventType = parser.getEventType(); //开始
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
						String tagName = parser.getName();
					if (tagName.equals("id")) {
						devTypeId = Integer.parseInt(parser.nextText());
						// nextTag throws XmlPullParserException if anything but whitespace comes
						// before the next tag; it is caught and the id read so far is returned.
						eventType = parser.nextTag();
						String text = parser.nextText();
						if(text.equals(devType)){
							isId = true;
						}
					}	
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				// This break is outside the switch, so it ends the while loop and leaves the
				// parser on the matched element.
				if(isId){
					break;
				}else{
					eventType = parser.next();
				}	
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return devTypeId;
	}

	/**
	 * Same search as getDevTypeId, but devBrand is compared with the text of the element right
	 * after each id.
	 */
	public static int getDevBrandId(Context mContext,XmlPullParser  parser,String devBrand){
		int devBrandId = 0;
		boolean isId = false;
		try {
			int eventType;
			eventType = parser.getEventType(); //开始
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
						String tagName = parser.getName();
					if (tagName.equals("id")) {
						devBrandId = Integer.parseInt(parser.nextText());
						eventType = parser.nextTag();
						String text = parser.nextText();
						if(text.equals(devBrand)){
							isId = true;
						}
					}	
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				if(isId){
					break;
				}else{
					eventType = parser.next();
				}	
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return devBrandId;
	}

	/**
	 * Collects the models whose type and brand equal devTypeId and debBrandId. A model is checked
	 * and added when its controller_rank is read, so rank must come after type and brand. The two
	 * values live outside the loop, so an entry lacking them is compared with the previous entry's
	 * values. Example: with 1 and 7 requested, an entry of type 1, brand 7, rank 2 is added.
	 */
	public static ArrayList<DevModel> getModelParseXml(Context mContext,XmlPullParser  parser,int devTypeId,int debBrandId){
		ArrayList<DevModel> ModelArray = new ArrayList<DevModel>();
		
		try {
			DevModel ModelTemp = null;
			int eventType;
			eventType = parser.getEventType(); //开始
			
			int controlType = 0;
			int controller_brand=0;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String tagName = parser.getName();
					if (tagName.equals("controller_id_info")) {
						ModelTemp = new DevModel();
					} else if (tagName.equals("controller_name")) {
						String controller_name = parser.nextText();
						Log.v("", "controller_name: " + controller_name);
						ModelTemp.setController_name(controller_name);
					} else if (tagName.equals("controller_type")) {
						controlType = Integer.parseInt(parser.nextText());
						Log.v("", "controlType: " + controlType);
						ModelTemp.setControl_Type(controlType);
					} else if (tagName.equals("controller_brand")) {
						controller_brand = Integer.parseInt(parser.nextText());
						Log.v("", "controller_brand: " + controller_brand);
						ModelTemp.setController_brand(controller_brand);
					}else if (tagName.equals("controller_id")) {
						int controller_id = Integer.parseInt(parser.nextText());
						Log.v("", "controller_id: " + controller_id);
						// Parsed as int and turned back into text, so "007" is stored as "7" and
						// non-numeric ids throw.
						ModelTemp.setController_id(controller_id+"");
					}else if (tagName.equals("controller_rank")) {
						int controller_rank = Integer.parseInt(parser.nextText());
						Log.v("", "controller_rank: " + controller_rank);
						ModelTemp.setController_rank(controller_rank);
						if(controlType==devTypeId&&controller_brand==debBrandId){
							ModelArray.add(ModelTemp);
						}
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
			
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ModelArray;
	}

	/**
	 * Returns the handler's list, or null when the file is missing or parsing fails.
	 */
	public static List<Controller> getControllerFromXmlBySax(Context mContext, 
			String xmlPath) {
		List<Controller> mController = null;
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true); // the handlers match localName, which only a namespace-aware parser fills
			SAXParser parser = factory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();
			// 不解析外部实体
			xmlReader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			MyControllerHandlers Handler = new MyControllerHandlers();
			xmlReader.setContentHandler(Handler);
			File test = new File(xmlPath);
			if (test.exists()) {
				InputStream slideInputStream = new FileInputStream(xmlPath);
				xmlReader.parse(new InputSource(slideInputStream));
				mController = Handler.getController();
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return mController;
	}
	
	/**
	 * Returns a namespace-aware pull parser over the file, decoded as UTF-8, or null if the file
	 * is missing or setup fails. The stream stays open so the parser can read it.
	 */
	public static XmlPullParser getXMLFromResXml(Context mContext,String path){
		XmlPullParser xmlParser = null;

		File xml = new File(path);
		if (!xml.exists()) {
			xmlParser = null;
		} else {
			try {
				InputStream slideInputStream = new FileInputStream(path);
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				factory.setNamespaceAware(true);
				xmlParser = factory.newPullParser();
				xmlParser.setInput(slideInputStream, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return xmlParser;
	}
}
