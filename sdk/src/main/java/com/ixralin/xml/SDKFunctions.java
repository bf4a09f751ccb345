package com.ixralin.xml;

import com.ixralin.base.FentaLiaConstants;
import com.ixralin.bean.AppVersionBean;
import com.ixralin.bean.ShareDeviceBean;
import com.ixralin.bean.ShareUserBean;
import com.ixralin.bean.UserBean;
import com.ixralin.bean.WeatherBean;
import com.ixralin.device.SmartAppliance;
import com.ixralin.device.SmartDevice;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Parses the cloud's XML replies. A reply is a document whose root carries the result code, 0
 * for success, and whose elements carry the data as attributes named after the fields or
 * properties of the bean they fill (unknown names are skipped):
 *
 * <pre>
 * &lt;?xml version="1.0" encoding="UTF-8"?&gt;
 * &lt;response result="0"&gt;
 *   &lt;device devSerial="A1" devName="Hall" devType="107" onLine="1"&gt;
 *     &lt;appliance devSerial="A1-1" devName="Lamp" index="1"/&gt;
 *   &lt;/device&gt;
 * &lt;/response&gt;
 * </pre>
 *
 * The elements: device (with appliance children: SmartDevice, SmartAppliance), user (UserBean),
 * share (ShareUserBean or ShareDeviceBean), version (AppVersionBean), weather (WeatherBean) and
 * bind (its randomKey). Each parser returns the reply's result code when it is not 0, and
 * FentaLiaConstants.BSDK_ERROR_DATA (8) when the bytes are not such a reply.
 */
public class SDKFunctions {

	/** The result code of a reply. */
	public static int parseResultCode(byte[] data) {
		Element root = parse(data);
		return root == null ? FentaLiaConstants.BSDK_ERROR_DATA : resultOf(root);
	}

	/**
	 * Fills device with what the LAN scan or the network configuration reports: serial is its serial
	 * unless data names another; data is a device element, as the root or inside a reply.
	 */
	public static int parseDevice(byte[] data, SmartDevice device, String serial) {
		device.devSerial = serial;
		Element root = parse(data);
		if (root == null) {
			return FentaLiaConstants.BSDK_ERROR_DATA;
		}
		Element element = "device".equals(root.getTagName()) ? root : first(root, "device");
		if (element == null) {
			return FentaLiaConstants.BSDK_ERROR_DATA;
		}
		try {
			fillDevice(element, device);
		} catch (RuntimeException e) {
			return FentaLiaConstants.BSDK_ERROR_DATA;
		}
		return 0;
	}

	/** Adds the reply's devices, each with its appliances, to devices. */
	public static int parseDeviceList(byte[] data, ArrayList<SmartDevice> devices) {
		Element root = parse(data);
		int code = root == null ? FentaLiaConstants.BSDK_ERROR_DATA : resultOf(root);
		if (code != 0) {
			return code;
		}
		try {
			NodeList list = root.getElementsByTagName("device");
			for (int i = 0; i < list.getLength(); i++) {
				SmartDevice device = new SmartDevice();
				fillDevice((Element) list.item(i), device);
				devices.add(device);
			}
		} catch (RuntimeException e) {
			return FentaLiaConstants.BSDK_ERROR_DATA;
		}
		return 0;
	}

	/** Fills user from the login reply's user element (id, sessionId, sessionKey, dataKey, ...); its name is userName. */
	public static int parseLoginInfo(byte[] data, String userName, String password, String appKey, UserBean user) {
		int code = parseOne(data, "user", user);
		if (code == 0) {
			user.setName(userName);
		}
		return code;
	}

	public static int parseUserInfo(byte[] data, UserBean user) {
		return parseOne(data, "user", user);
	}

	public static int parseMineShareList(byte[] data, ArrayList<ShareUserBean> shares) {
		return parseAll(data, "share", ShareUserBean.class, shares);
	}

	public static int parseOtherShareList(byte[] data, ArrayList<ShareDeviceBean> shares) {
		return parseAll(data, "share", ShareDeviceBean.class, shares);
	}

	public static int parseVersonInfo(byte[] data, AppVersionBean version) {
		return parseOne(data, "version", version);
	}

	public static int parseWeather(byte[] data, WeatherBean weather) {
		return parseOne(data, "weather", weather);
	}

	/** The bind key (the randomKey of the bind element, a numeric String), or null when the reply has none. */
	public static Object parseBindDeviceKey(byte[] data) {
		Element root = parse(data);
		if (root == null || resultOf(root) != 0) {
			return null;
		}
		Element bind = first(root, "bind");
		return bind == null || !bind.hasAttribute("randomKey") ? null : bind.getAttribute("randomKey");
	}

	/** Adds one new bean of type for each of the reply's elements named tag. */
	private static <T> int parseAll(byte[] data, String tag, Class<T> type, ArrayList<T> out) {
		Element root = parse(data);
		int code = root == null ? FentaLiaConstants.BSDK_ERROR_DATA : resultOf(root);
		if (code != 0) {
			return code;
		}
		try {
			NodeList list = root.getElementsByTagName(tag);
			for (int i = 0; i < list.getLength(); i++) {
				T bean = type.getDeclaredConstructor().newInstance();
				fill((Element) list.item(i), bean);
				out.add(bean);
			}
		} catch (ReflectiveOperationException | RuntimeException e) {
			return FentaLiaConstants.BSDK_ERROR_DATA;
		}
		return 0;
	}

	/** Fills target from the reply's first element named tag, which must be there. */
	private static int parseOne(byte[] data, String tag, Object target) {
		Element root = parse(data);
		int code = root == null ? FentaLiaConstants.BSDK_ERROR_DATA : resultOf(root);
		if (code != 0) {
			return code;
		}
		Element element = first(root, tag);
		if (element == null) {
			return FentaLiaConstants.BSDK_ERROR_DATA;
		}
		try {
			fill(element, target);
		} catch (RuntimeException e) {
			return FentaLiaConstants.BSDK_ERROR_DATA;
		}
		return 0;
	}

	/** The appliances' parent is the device unless they name another. */
	private static void fillDevice(Element element, SmartDevice device) {
		fill(element, device);
		NodeList list = element.getElementsByTagName("appliance");
		for (int i = 0; i < list.getLength(); i++) {
			SmartAppliance appliance = new SmartAppliance();
			appliance.devParent = device.devSerial;
			fill((Element) list.item(i), appliance);
			device.subDeviceList.add(appliance);
		}
	}

	/** Sets each attribute into the public field of that name, else into the setter of that name (any case). */
	private static void fill(Element element, Object target) {
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node attribute = attributes.item(i);
			String name = attribute.getNodeName();
			String value = attribute.getNodeValue();
			try {
				Field field = target.getClass().getField(name);
				if (field.getType() == int.class) {
					field.setInt(target, Integer.parseInt(value));
				} else if (field.getType() == String.class) {
					field.set(target, value);
				}
				continue;
			} catch (NoSuchFieldException e) {
				// no such field: a setter may take it
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			for (Method method : target.getClass().getMethods()) {
				if (method.getName().equalsIgnoreCase("set" + name) && method.getParameterTypes().length == 1) {
					Class<?> type = method.getParameterTypes()[0];
					try {
						if (type == int.class) {
							method.invoke(target, Integer.parseInt(value));
						} else if (type == String.class) {
							method.invoke(target, value);
						}
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
					break;
				}
			}
		}
	}

	private static int resultOf(Element root) {
		try {
			return Integer.parseInt(root.getAttribute("result").trim());
		} catch (NumberFormatException e) {
			return FentaLiaConstants.BSDK_ERROR_DATA;
		}
	}

	private static Element first(Element root, String tag) {
		NodeList list = root.getElementsByTagName(tag);
		return list.getLength() == 0 ? null : (Element) list.item(0);
	}

	/** The document's root element, or null when data is no XML document. */
	private static Element parse(byte[] data) {
		if (data == null || data.length == 0) {
			return null;
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			try {
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException e) {
				// not every parser knows this feature; external entities are refused below
			}
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			return builder.parse(new ByteArrayInputStream(data)).getDocumentElement();
		} catch (Exception e) {
			return null;
		}
	}
}
