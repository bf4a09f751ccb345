/*
 * Builds and parses the XML text frames for a lamp. Both package methods format the same fixed
 * element sequence with String.format, strip every space and append CRLF. The query frame carries
 * only the ID, the user name and frame type 2, with every other value zero. The control frame
 * carries the public fields. parseData runs a SAX parse whose inner handler writes each matched
 * element's text back into those same fields, so a parse overwrites what the next
 * packageControlData call sends.
 */
package com.ixralin.ProtocolSDK.honyar;

import com.ixralin.ProtocolSDK.BaseDeviceInterface;
import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**   
 * <p>HYBulbLamp协议类，功能：灯具XML协议的组包与解析。</p>
 */

public class HYBulbLamp extends  SmartAppliance implements BaseDeviceInterface{
	private static final long serialVersionUID = -8157327517653813518L;
	
	public String mID;  		//设备ID
	public String userName;
	
	public int ctrlType;//控制类型
	
	public int mainLight;//主灯
	public int nightLight;//夜灯
	public int backgroundLight;//底灯
	public int brightness;
	public int colorTemper;
	public int hue;
	public int saturation;
	public int time;
	public HYBulbLamp(){
		
	}
	/**
	 * Replaces the five XML special characters with entities; the ampersand goes first so the
	 * entities added afterwards are not escaped again, e.g. "a<b&c" becomes "a&lt;b&amp;c". Null
	 * passes through, and String.format then prints it as the text null.
	 */
	private static String escapeXml(String s) {
		if (s == null) return null;
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
	@Override
	public byte[] packageQueryData() {
		// Each %03d pads to at least three digits, so 5 becomes 005 and 1000 stays 1000; the
		// trailing replace removes the layout spaces and also any space inside the MID or user
		// name values.
		String str = String.format(
				"<HONYAR>"
				+ "    <Type>LED_Ctrl</Type>"
				+ "    <MID>%s</MID>"
				+ "    <Username>%s</Username>"
				+ "    <FrameType>%03d</FrameType>"
				+ "    <OnOffCmd>%03d.%03d.%03d</OnOffCmd>"
				+ "    <Brightness>%03d</Brightness>"
				+ "    <ColorTemper>%03d</ColorTemper>"
				+ "    <Hue>%03d</Hue>"
				+ "    <Saturation>%03d</Saturation>"
				+ "    <Time>%03d</Time>"
				+ "</HONYAR>",
				escapeXml(mID)
				,escapeXml(userName)
				,2
				,0
				,0
				,0
				,0
				,0
				,0
				,0
				,0 ).replace(" ", "");
		return (str+"\r\n").getBytes();
	}

	@Override
	public byte[] packageControlData() {
		// Same template as the query frame, but FrameType takes ctrlType and the three OnOffCmd
		// parts take mainLight, nightLight and backgroundLight, the order parse splits them back
		// into.
		String str = String.format(
				"<HONYAR>"
				+ "    <Type>LED_Ctrl</Type>"
				+ "    <MID>%s</MID>"
				+ "    <Username>%s</Username>"
				+ "    <FrameType>%03d</FrameType>"
				+ "    <OnOffCmd>%03d.%03d.%03d</OnOffCmd>"
				+ "    <Brightness>%03d</Brightness>"
				+ "    <ColorTemper>%03d</ColorTemper>"
				+ "    <Hue>%03d</Hue>"
				+ "    <Saturation>%03d</Saturation>"
				+ "    <Time>%03d</Time>"
				+ "</HONYAR>",
				escapeXml(mID)
				,escapeXml(userName)
				,ctrlType
				,mainLight
				,nightLight
				,backgroundLight
				,brightness
				,colorTemper
				,hue
				,saturation
				,time ).replace(" ", "");
		return (str+"\r\n").getBytes();
	}

	@Override
	public int parseData(byte[] buffer) {
		return parse(new ByteArrayInputStream(buffer));
	}

	@Override
	public int initWithObject(BaseDeviceObject baseObject) {
        return super.initWithObject(baseObject);
    }
	/**
	 * Returns 0 once the whole document parses and -1 on any exception, including a
	 * NumberFormatException thrown from the handler; fields assigned before the failure keep their
	 * new values.
	 */
	private int parse(InputStream inputStream) {
		int res = -1;
		try {
			// 获得SAXParserFactory实例对象
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Namespace awareness makes the parser fill localName, which endElement matches on.
			factory.setNamespaceAware(true);
			// 不解析外部实体
			try {
				// A parser that rejects either feature throws, and the empty catch lets parsing go
				// ahead without it.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception e) {
			}
			// 获得SAXParser实例对象
			SAXParser parser = factory.newSAXParser();

			// 实例化一个defaulthandler对象，可对startDocument等进行监听
			MyHandler handler = new MyHandler();

			// 开始解析文档
			parser.parse(inputStream, handler);
			res = 0;
		} catch (Exception e) {

		}
		return res;
	}
	
	//设置xml事件监听,SAX解析的核心部分，主要作用：在读取xml的过程中，触发某些事件 便于我们做一些操作
	private class MyHandler extends DefaultHandler  {
		/**
		 * Holds the text seen since the latest start tag, so at a leaf element's end it is exactly
		 * that element's content.
		 */
		private StringBuilder builder;

		@Override
		public void startDocument() throws SAXException {
			//初始化StringBuilder对象
			builder = new StringBuilder();
			super.startDocument();
		}

		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			// 新标签开始，清空已收集的文本
			builder.setLength(0);
			super.startElement(uri, localName, qName, attributes);
		}

		//获取父标签与子标签之间的文本字符串
		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException {
			// SAX may deliver one element's text in several chunks, so appending keeps the whole
			// value.
			builder.append(ch, start, length);
			super.characters(ch, start, length);
		}

		@Override
		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			/*<Type>LED_Ctrl</Type>*/
			if (localName.equals("Type")) { //忽略

			}
			/*<MID>CERCBTEST12345</MID>*/
			if (localName.equals("MID")) {
				mID = builder.toString();
			}
			/*<Username></Username>*/
			if (localName.equals("Username")) {
				userName = builder.toString();
			}
			
			/*<FrameType>001</FrameType>*/
			if (localName.equals("FrameType")) {
				// Integer.parseInt accepts the zero-padded form, e.g. "001" gives 1; an empty
				// element throws and parse reports -1.
				ctrlType = Integer.parseInt(builder.toString());
			}
			
			/*<OnOffCmd>009.002.004</OnOffCmd>*/
			if (localName.equals("OnOffCmd")) {
				// Splits on a literal dot: "009.002.004" sets main 9, night 2 and background 4;
				// with fewer parts the later lights keep their old values, and parts after the
				// third are ignored.
				String str = builder.toString();
				String[] cmdArr = str.split("\\."); 
				for(int i = 0; i < cmdArr.length; i++){
					 if(0 == i) mainLight= Integer.parseInt(cmdArr[i]);
					 if(1 == i) nightLight= Integer.parseInt(cmdArr[i]);
					 if(2 == i) backgroundLight= Integer.parseInt(cmdArr[i]);
				}
			}
			/*<Brightness>100</Brightness>*/
			if (localName.equals("Brightness")) {
				brightness = Integer.parseInt(builder.toString());
			}
			/*<ColorTemper>100</ColorTemper>*/
			if (localName.equals("ColorTemper")) {
				colorTemper = Integer.parseInt(builder.toString());
			}
			/*<Hue>100</Hue>*/
			if (localName.equals("Hue")) {
				hue = Integer.parseInt(builder.toString());
			}
			/*<Saturation>100</Saturation>*/
			if (localName.equals("Saturation")) {
				saturation = Integer.parseInt(builder.toString());
			}
			/*<Time>000</Time>*/
			if (localName.equals("Time")) {
				time = Integer.parseInt(builder.toString());
			}
			super.endElement(uri, localName, qName);
		}
	}
}
