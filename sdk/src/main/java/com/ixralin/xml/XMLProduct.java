package com.ixralin.xml;

import com.ixralin.bean.XMLBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the XML request bodies that go to the cloud. A request names its function and carries
 * its parameters as attributes, the form that DeviceConfigSDK writes by hand for getBindRandomKey:
 *
 * <pre>
 * &lt;request funName="getSceneList"&gt;&lt;params pageNo="1" pageSize="20"/&gt;&lt;/request&gt;
 * </pre>
 *
 * Values are written as their text, with the XML special characters escaped; null as "".
 */
public class XMLProduct {

	private static final String HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	/** The request for funName with params (none when null), without the XML declaration. */
	public static String packageParmasData(String funName, HashMap<String, Object> params) {
		StringBuilder sb = new StringBuilder();
		sb.append("<request funName=\"").append(escape(funName)).append("\"><params");
		if (params != null) {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				appendAttribute(sb, entry.getKey(), entry.getValue());
			}
		}
		return sb.append("/></request>").toString();
	}

	/** The request for funName with params in their order (none when null), as a UTF-8 XML document. */
	public static byte[] writeXml(String funName, ArrayList<XMLBean> params) {
		StringBuilder sb = new StringBuilder(HEADER);
		sb.append("<request funName=\"").append(escape(funName)).append("\"><params");
		if (params != null) {
			for (XMLBean param : params) {
				appendAttribute(sb, param.getKey(), param.getValue());
			}
		}
		sb.append("/></request>");
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * The body that renames a device: each parameter is an element holding its value, e.g.
	 * &lt;request&gt;&lt;EQUIPMENT_NAME&gt;Lamp&lt;/EQUIPMENT_NAME&gt;&lt;/request&gt;, as a UTF-8 XML document.
	 */
	public static byte[] modifyDeviceNameXml(ArrayList<XMLBean> params) {
		StringBuilder sb = new StringBuilder(HEADER).append("<request>");
		for (XMLBean param : params) {
			sb.append('<').append(param.getKey()).append('>').append(escape(param.getValue()))
					.append("</").append(param.getKey()).append('>');
		}
		sb.append("</request>");
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static void appendAttribute(StringBuilder sb, String name, Object value) {
		sb.append(' ').append(name).append("=\"").append(escape(value == null ? "" : String.valueOf(value))).append('"');
	}

	private static String escape(String value) {
		if (value == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c); break;
			}
		}
		return sb.toString();
	}
}
