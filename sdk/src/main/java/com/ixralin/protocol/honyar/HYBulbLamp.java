/*
 * Talks to an LED bulb through a single-line XML text protocol rather than binary frames. Both
 * package methods fill one HONYAR LED_Ctrl template with String.format, remove every space and end
 * the line with CRLF. parseData feeds the reply to a SAX parser whose inner handler writes each
 * recognised element straight into this object's public fields. The fields therefore serve both as
 * input for the next control message and as output of the last parsed reply.
 */
package com.ixralin.protocol.honyar;

import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;
import com.ixralin.protocol.BaseDeviceInterface;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HYBulbLamp extends SmartAppliance implements BaseDeviceInterface{
	private static final long serialVersionUID = -8157327517653813518L;
	public String mID;
	public String userName;
	/* 回复帧类型：
	 * 0：查询回复
	 * 1：执行回复
	 * 2：主动上报,
	 * 用于回复MID查询
	 */
	public int ctrlType;
	/* 1 字节 
	 * LED灯开关控制
	 * 0：关 
	 * 1：开
	 * 9：不操作 在调节其他参数的时候使用。
	 * 
	 * 如果不想控制某一路，该字节发0。该字节由3个 LED
	 * 的开关控制位拼成。如果将3个灯都置为1，即发 111 则打开全部3个灯，如果3个灯都置为0，即发 000 则关闭全部3个灯。如果想控制某一盏灯的开关，若想开则将其置1，若想灭则将其置0。其他置为9。
	 */
	
	/* 开关 主灯
	 * 开关 夜灯
	 * 开关 底灯
	 */
	public int mainLight;
	public int nightLight;
	public int backgroundLight;
	/* 亮度值：1-100
	 * 亮度值是用 cct 模式以及 HSL 下调节 RGB，0 -100 之间的值越小越暗，若为 0 则全不亮。
	 */
	public int brightness;
	
	/* 色温： 1 ~ 100
	 * 要求为1-100 之间
	 */
	public int colorTemper;
	/* 色相 0 ~ 360
	 * 0~360 之间（十进制)，通常用 0°-360°的度 来表示色相。
	 */
	public int hue;
	
	/* 饱和度：1 ~ 100
	 * 取值范围为：百分比 0-100%。越大色彩越饱合，L 值最终决定了人眼看到的颜色 亮度
	 */
	public int saturation;
	
	/* 渐变过程时间
	 * 配合光效使用
	 */
	public int time;
	
	/**
	 * & is replaced first so the & inside entities added by the later replacements is not escaped
	 * a second time. A null input stays null, which String.format prints as "null".
	 */
	private static String escapeXml(String s) {
		if (s == null) return null;
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
	
	/* (non-Javadoc)
	 * @see com.ixralin.protocol.BaseDeviceInterface#packageQueryData()
	 */
	@Override
	public byte[] packageQueryData() {
		byte[] msg_XML;
		String msg;
		
		// A query is a frame of type 2 with every light, colour and time value set to zero; only
		// MID and Username come from the fields.
		msg = String.format(
		"<HONYAR>" +
			"<Type>LED_Ctrl</Type>" +
			"<MID>%s</MID>" +
			"<Username>%s</Username>" +
			"<FrameType>%03d</FrameType>" +
			"<OnOffCmd>%03d.%03d.%03d</OnOffCmd>" +
			"<Brightness>%03d</Brightness>" +
			"<ColorTemper>%03d</ColorTemper>" +
			"<Hue>%03d</Hue>" +
			"<Saturation>%03d</Saturation>" +
			"<Time>%03d</Time>" +
		"</HONYAR>",
			escapeXml(this.mID),escapeXml(this.userName),
			2,0,0,0,
			0,0,0,0,0);
		// Removing spaces runs on the whole message, so any spaces inside MID or Username are
		// removed as well. getBytes uses the platform default charset.
		msg_XML = (msg.replace(" ", "")+"\r\n").getBytes();
		return msg_XML;
	}

	/* (non-Javadoc)
	 * @see com.ixralin.protocol.BaseDeviceInterface#packageControlData()
	 */
	@Override
	public byte[] packageControlData() {
		byte[] msg_XML;
		String msg;
		
		// %03d pads each number to three digits: mainLight=1, nightLight=9 and backgroundLight=0
		// give <OnOffCmd>001.009.000</OnOffCmd>. Values of 1000 or more print wider, and -5 prints
		// as -05.
		msg = String.format(
				"<HONYAR>" +
					"<Type>LED_Ctrl</Type>" +
					"<MID>%s</MID>" +
					"<Username>%s</Username>" +
					"<FrameType>%03d</FrameType>" +
					"<OnOffCmd>%03d.%03d.%03d</OnOffCmd>" +
					"<Brightness>%03d</Brightness>" +
					"<ColorTemper>%03d</ColorTemper>" +
					"<Hue>%03d</Hue>" +
					"<Saturation>%03d</Saturation>" +
					"<Time>%03d</Time>" +
				"</HONYAR>",
					escapeXml(this.mID),escapeXml(this.userName),
					this.ctrlType,this.mainLight,this.nightLight,this.backgroundLight,
					this.brightness,
					this.colorTemper,
					this.hue,this.saturation,
					this.time);
		msg_XML = (msg.replace(" ", "")+"\r\n").getBytes();
		return msg_XML;
	}

	/* (non-Javadoc)
	 * @see com.ixralin.protocol.BaseDeviceInterface#parseData(byte[])
	 */
	@Override
	public int parseData(byte[] data) {
		// The return value comes only from parse: 0 if the whole reply parsed, otherwise -1.
		return parse(new ByteArrayInputStream(data));
	}

	/* (non-Javadoc)
	 * @see com.ixralin.protocol.BaseDeviceInterface#initWithObject(com.ixralin.device.BaseDeviceObject)
	 */
	@Override
	public int initWithObject(BaseDeviceObject bdo) {
		// Unlike the query and control builders, this passes the superclass result through
		// unchanged.
		return super.initWithObject(bdo);
	}

	
	
	/**
	 * Element text collects in one buffer that endElement then reads; the handler is created fresh
	 * for each parse, and its results go into the enclosing bulb's fields.
	 */
	private class MyHandler extends DefaultHandler {
		private StringBuilder mStringBuilder;
		
		@Override
		public void startDocument() throws SAXException {
			
			mStringBuilder = new StringBuilder();
			super.startDocument();
		}
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			// Clearing the buffer at every start tag means endElement sees only the text since the
			// most recent opening tag, so a closing parent tag does not hold all of its children's
			// text.
			mStringBuilder.setLength(0);
			super.startElement(uri, localName, qName, attributes);
		}
		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException {
			// SAX may deliver one element's text in several chunks, so the chunks are appended,
			// not assigned.
			mStringBuilder.append(ch, start, length);
			super.characters(ch, start, length);
		}
		@Override
		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			
			// With a parser that is not namespace-aware, localName can arrive empty, so qName is
			// used for the name checks.
			if (localName == null || localName.length() == 0) localName = qName;
			if(localName.equals("Type")){
			}
			
			if(localName.equals("MID")){
				mID = mStringBuilder.toString();
			}
			
			if(localName.equals("Username")){
				userName = mStringBuilder.toString();
			}
			if(localName.equals("FrameType")){
				// parseInt accepts the zero-padded form, so "002" gives 2. Text that is not a
				// number throws, and parse then returns -1; fields already set from earlier
				// elements keep their new values.
				ctrlType = Integer.parseInt(mStringBuilder.toString());
			}
			
			if(localName.equals("OnOffCmd")){ 
				// Only the first three dot-separated parts are used; "001.009" sets mainLight and
				// nightLight and leaves backgroundLight as it was.
				String[] strData = mStringBuilder.toString().split("\\.");
				for (int i = 0; (i < strData.length) && (2 >= i); i++) {
					if (i == 0) {
						mainLight = Integer.parseInt(strData[i]);
			        }
					
					if (1 == i) {
						nightLight = Integer.parseInt(strData[i]);
			        }
					if (2 == i) {
						backgroundLight = Integer.parseInt(strData[i]);
					}

				}
			}
			
			if(localName.equals("Brightness")){
				brightness = Integer.parseInt(mStringBuilder.toString());
			}
			if(localName.equals("ColorTemper")){
				colorTemper =  Integer.parseInt(mStringBuilder.toString());
			}
			
			
			if(localName.equals("Hue")){
				hue =  Integer.parseInt(mStringBuilder.toString());
			}
			
			if(localName.equals("Saturation")){
				saturation =  Integer.parseInt(mStringBuilder.toString());
			}
			if(localName.equals("Time")){
				time =  Integer.parseInt(mStringBuilder.toString());
			}
			
			super.endElement(uri, localName, qName);
		}

	}
	
	private int parse(InputStream is) {
		try {
			// A new factory is created on each call, so the feature settings below apply only to
			// this parse.
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// keep external entities out of device replies; ignore parsers without these features
			try {
				// If a parser does not support these features, the exception is ignored and
				// parsing continues with its defaults.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
			}
			SAXParser parser = factory.newSAXParser();
			parser.parse(is, new MyHandler());
		} catch (Exception ex) {
			// Any failure, whether in parser setup, malformed XML or a number-format error from
			// the handler, is reduced to -1 with no detail.
			return -1;
		}
		
		return 0;
	}
}
