/*
 * Turns XML responses held in byte arrays into caller-supplied lists of beans, or into a single
 * image URL string. Every public method repeats the same pipeline: build a fresh DOM parser with
 * external entities switched off, parse the bytes, check the root's errCode attribute, then walk a
 * container element's child entries and copy their attributes into new beans. No state is shared
 * between calls, and each call builds its own factory and builder. The list methods return -1 when
 * the bytes do not parse, the server's nonzero errCode when one is reported, and 0 otherwise.
 */
package com.fentalia.app.honyar.utils;

import android.util.Log;

import com.fentalia.app.honyar.bean.GroupBean;
import com.fentalia.app.honyar.bean.HelpBean;
import com.fentalia.app.honyar.bean.InfoBean;
import com.fentalia.app.honyar.bean.LinkBean;
import com.fentalia.app.honyar.bean.PluginCloudInfoBean;
import com.fentalia.app.honyar.bean.PluginCodeBean;
import com.fentalia.app.honyar.bean.SceneBean;
import com.fentalia.app.honyar.bean.SceneDeviceBean;
import com.fentalia.app.honyar.ui.device.infrared.DevApcBean;
import com.fentalia.app.honyar.ui.device.infrared.DevBrandBean;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Holds only static methods and no fields, so callers use it without an instance, and concurrent
 * calls share no parser objects.
 */
public class XmlParser {

    /**
     * 解析群组列表
     */
    public static int parseGroupList(byte[] bytes, List<GroupBean> list) {
        // A new factory per call keeps the settings local. The two features below are applied
        // before any builder is made, because a builder takes its configuration from the factory
        // when it is created.
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory
                .newInstance();
        // 禁止外部实体
        try {
            // With external general entities off, an entity in the response that is declared with
            // a SYSTEM or PUBLIC identifier is not fetched. Only the bytes passed in are read.
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            // If the parser implementation does not recognize the feature, the error is only
            // printed, and parsing continues with that implementation's default setting.
            e.printStackTrace();
        }
        DocumentBuilder db = null;
        try {
            db = dbFactory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        Document document = null;
        try {
            // Malformed XML or an I/O failure is caught and printed. This leaves document null, so
            // the method returns -1 below instead of throwing.
            document = db.parse(new ByteArrayInputStream(bytes));
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (document == null) {
            // Only a failed parse reaches this point, so -1 tells the caller that no response
            // could be read at all.
            return -1;
        }
        // The root element is used whatever its tag name; only its errCode attribute and its
        // descendants matter.
        Element root = document.getDocumentElement();
        // getAttribute returns an empty string, not null, when the attribute is absent. The empty
        // check is therefore what lets a response without errCode count as success.
        String errCode = root.getAttribute("errCode");
        if (errCode != null && !errCode.equals("")) {
            // Example: errCode="0" falls through to parsing, and errCode="12" returns 12 before
            // the list is touched. A non-numeric value makes parseInt throw NumberFormatException
            // out of this method.
            int ec = Integer.parseInt(errCode);
            if (ec != 0) {
                //错误返回
                return ec;
            }
        }

        // 获取items下的item
        NodeList items = root.getElementsByTagName("items");
        // getElementsByTagName searches all descendants in document order, so this takes the first
        // items element anywhere under the root, not only a direct child. If there is none, the
        // list stays untouched and 0 is still returned.
        if (items != null && items.getLength() > 0) {
            Element root_item = (Element) items.item(0);
            // This also matches descendants, so item elements nested at any depth inside the first
            // items element are all collected.
            NodeList nodeList = root_item.getElementsByTagName("item");

            if (nodeList != null) {
                for (int i = 0; i < nodeList.getLength(); i++) {
                    // Every attribute is optional. A missing one leaves the bean's field at
                    // whatever the GroupBean constructor set.
                    GroupBean item = new GroupBean();
                    Element element = (Element) nodeList.item(i);
                    if (element != null) {
                        Attr grpId = element.getAttributeNode("grpId");
                        if (grpId != null) {
                            // Integer.valueOf throws NumberFormatException on a non-numeric grpId
                            // such as "abc". The exception escapes the method after earlier items
                            // were already appended, so the caller's list can hold a partial
                            // result.
                            item.setGrpId(Integer.valueOf(grpId.getValue()));
                        }

                        Attr grpName = element.getAttributeNode("grpName");
                        if (grpName != null) {
                            item.setGrpName(grpName.getValue());
                        }

                        Attr grpType = element.getAttributeNode("grpType");
                        if (grpType != null) {
                            item.setGrpType(Integer.valueOf(grpType.getValue()));
                        }

                        Attr groupAddress = element
                                .getAttributeNode("groupAddress");
                        if (groupAddress != null) {
                            item.setGroupAddress(groupAddress.getValue());
                        }

                        Attr subSN = element.getAttributeNode("subSN");
                        if (subSN != null) {
                            // The subSN attribute is stored through setDevSN, so the bean's device
                            // serial comes from subSN in this response.
                            item.setDevSN(subSN.getValue());
                        }
                    }
                    // The bean is appended even when none of its attributes were present, so the
                    // list grows by exactly one entry per matched item element.
                    list.add(item);
                }
            }
        }

        // Returns 0 both when items were added and when the response had no items element. The
        // caller's list is only appended to, never cleared.
        return 0;
    }

    /**
     * 解析情景列表
     */
    public static int parseSceneList(byte[] bytes, List<SceneBean> list) {
        // Same factory setup as parseGroupList: a fresh factory with external entities switched
        // off before the builder is created.
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory
                .newInstance();
        // 禁止外部实体
        try {
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        DocumentBuilder db = null;
        try {
            db = dbFactory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        Document document = null;
        try {
            document = db.parse(new ByteArrayInputStream(bytes));
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (document == null) {
            return -1;
        }
        Element root = document.getDocumentElement();
        String errCode = root.getAttribute("errCode");
        if (errCode != null && !errCode.equals("")) {
            // Only a nonzero code counts as an error. "0" continues, and an absent attribute
            // yields "" and also continues.
            int ec = Integer.parseInt(errCode);
            if (ec != 0) {
                //错误返回
                return ec;
            }
        }

        // 获取items下的item
        NodeList items = root.getElementsByTagName("items");
        if (items != null && items.getLength() > 0) {
            Element root_item = (Element) items.item(0);
            NodeList nodeList = root_item.getElementsByTagName("item");

            if (nodeList != null) {
                for (int i = 0; i < nodeList.getLength(); i++) {
                    // Only id, name, executeType, enable and executeInfo are copied into the bean;
                    // the scene's other attributes are not stored.
                    SceneBean item = new SceneBean();
                    Element element = (Element) nodeList.item(i);
                    if (element != null) {
                        Attr id = element.getAttributeNode("id");
                        if (id != null) {
                            item.setId(id.getValue());
                        }

                        Attr name = element.getAttributeNode("name");
                        if (name != null) {
                            item.setName(name.getValue());
                        }

                        element.getAttributeNode("device_id");

                        element.getAttributeNode("sceneType");

                        Attr executeType = element.getAttributeNode("executeType");
                        if (executeType != null) {
                            // executeType and enable are converted with Integer.valueOf. For
                            // example, executeType="2" stores 2, while an empty value throws
                            // NumberFormatException and ends the parse.
                            item.setExecuteType(Integer.valueOf(executeType.getValue()));
                        }

                        element.getAttributeNode("regionNum");

                        element.getAttributeNode("des");

                        Attr enable = element.getAttributeNode("enable");
                        if (enable != null) {
                            item.setEnable(Integer.valueOf(enable.getValue()));
                        }

                        element.getAttributeNode("longitude");

                        element.getAttributeNode("latitude");

                        Attr executeInfo = element.getAttributeNode("executeInfo");
                        if (executeInfo != null) {
                            // executeInfo is stored as the raw attribute text with no decoding,
                            // unlike the script field in parseLinkList.
                            item.setExecuteInfo(executeInfo.getValue());
                        }
                    }
                    list.add(item);
                }
            }
        }

        return 0;
    }


    /**
     * 解析获取情景设备列表
     */
    public static int parseSceneDeviceList(byte[] bytes, List<SceneDeviceBean> list) {
        // Same parser setup as the other list methods: fresh factory, external entities disabled,
        // parse errors printed and mapped to -1.
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory
                .newInstance();
        // 禁止外部实体
        try {
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        DocumentBuilder db = null;
        try {
            db = dbFactory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        Document document = null;
        try {
            document = db.parse(new ByteArrayInputStream(bytes));
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (document == null) {
            return -1;
        }
        Element root = document.getDocumentElement();
        String errCode = root.getAttribute("errCode");
        if (errCode != null && !errCode.equals("")) {
            int ec = Integer.parseInt(errCode);
            if (ec != 0) {
                //错误返回
                return ec;
            }
        }

        // 获取items下的item
        NodeList items = root.getElementsByTagName("items");
        if (items != null && items.getLength() > 0) {
            // Reads the first items element. Its item elements map one to one onto SceneDeviceBean
            // entries, in document order.
            Element root_item = (Element) items.item(0);
            NodeList nodeList = root_item.getElementsByTagName("item");

            if (nodeList != null) {
                for (int i = 0; i < nodeList.getLength(); i++) {
                    SceneDeviceBean item = new SceneDeviceBean();
                    Element element = (Element) nodeList.item(i);
                    if (element != null) {
                        Attr id = element.getAttributeNode("id");
                        if (id != null) {
                            // id is kept as a string here; apcType is the only attribute in this
                            // method that is converted to a number.
                            item.setId(id.getValue());
                        }

                        Attr devSN = element.getAttributeNode("devSN");
                        if (devSN != null) {
                            item.setDevSN(devSN.getValue());
                        }

                        Attr subSN = element.getAttributeNode("subSN");
                        if (subSN != null) {
                            item.setSubSN(subSN.getValue());
                        }

                        Attr brand = element.getAttributeNode("brand");
                        if (brand != null) {
                            item.setBrand(brand.getValue());
                        }

                        Attr apcType = element.getAttributeNode("apcType");
                        if (apcType != null) {
                            // A missing apcType leaves the bean's default. A present but
                            // non-numeric one throws NumberFormatException and ends the parse.
                            item.setApcType(Integer.valueOf(apcType.getValue()));
                        }

                        Attr ctrlInfo = element.getAttributeNode("ctrlInfo");
                        if (ctrlInfo != null) {
                            item.setCtrlInfo(ctrlInfo.getValue());
                        }

                        Attr createTime = element.getAttributeNode("createTime");
                        if (createTime != null) {
                            // createTime is copied as text, without any date parsing.
                            item.setCreateTime(createTime.getValue());
                        }
                    }
                    list.add(item);
                }
            }
        }

        return 0;
    }


    /**
     * 解析获取图片URL
     */
    public static String parseImageUrl(byte[] bytes) {
        // Starts empty, so a valid response with no item, or an item without images, returns ""
        // rather than null. Null is reserved for parse failures and server errors.
        String imgUrl = "";
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory
                .newInstance();
        // 禁止外部实体
        try {
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        DocumentBuilder db = null;
        try {
            db = dbFactory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        Document document = null;
        try {
            document = db.parse(new ByteArrayInputStream(bytes));
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (document == null) {
            return null;
        }
        Element root = document.getDocumentElement();
        String errCode = root.getAttribute("errCode");
        // The raw errCode, possibly empty, is written to the Android log at error level on every
        // call, including successful ones.
        Log.e("errCode", "" + errCode);
        if (errCode != null && !errCode.equals("")) {
            int ec = Integer.parseInt(errCode);
            // Unlike the list parsers, the server code itself is not returned; any nonzero code
            // collapses to null.
            if (ec != 0) {
                //错误返回
                return null;
            }
        }

        // 获取第一个item
        NodeList items = root.getElementsByTagName("item");
        // Here item is searched directly under the root with no items wrapper required, and only
        // the first match in document order is read.
        if (items != null) {
            // NodeList.item(0) returns null when nothing matched, and the check below turns that
            // into the empty-string result.
            Element root_item = (Element) items.item(0);

            if (root_item != null) {

                Attr images = root_item.getAttributeNode("images");
                if (images != null) {
                    // The whole images attribute text is returned unchanged.
                    imgUrl = images.getValue();
                }
            }
        }

        return imgUrl;
    }

    /**
     * 解析插件信息列表
     */
    public static int parsePlugInfos(byte[] bytes, List<PluginCloudInfoBean> list) {
        // Same setup and error handling as the other list parsers; only the bean type and the
        // attribute set differ.
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory
                .newInstance();
        // 禁止外部实体
        try {
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        DocumentBuilder db = null;
        try {
            db = dbFactory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        Document document = null;
        try {
            document = db.parse(new ByteArrayInputStream(bytes));
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (document == null) {
            return -1;
        }
        Element root = document.getDocumentElement();
        String errCode = root.getAttribute("errCode");
        if (errCode != null && !errCode.equals("")) {
            int ec = Integer.parseInt(errCode);
            if (ec != 0) {
                //错误返回
                return ec;
            }
        }

        // 获取items下的item
        NodeList items = root.getElementsByTagName("items");
        if (items != null && items.getLength() > 0) {
            Element root_item = (Element) items.item(0);
            NodeList nodeList = root_item.getElementsByTagName("item");

            if (nodeList != null) {
                for (int i = 0; i < nodeList.getLength(); i++) {
                    PluginCloudInfoBean item = new PluginCloudInfoBean();
                    Element element = (Element) nodeList.item(i);
                    if (element != null) {
                        // Version text, description, download URL, version name, package name,
                        // publish date and company id are copied as strings. verCode, updateFlag,
                        // typecode, apptype and subtype are parsed as integers.
                        Attr vurVer = element.getAttributeNode("vurVer");
                        if (vurVer != null) {
                            item.setVurVer(vurVer.getValue());
                        }
                        Attr verCode = element.getAttributeNode("verCode");
                        if (verCode != null) {
                            // Example: verCode="15" stores 15, while verCode="1.5" throws
                            // NumberFormatException and leaves any earlier plugins already in the
                            // list.
                            item.setVerCode(Integer.valueOf(verCode.getValue()));
                        }
                        Attr updateFlag = element.getAttributeNode("updateFlag");
                        if (updateFlag != null) {
                            item.setUpdateFlag(Integer.valueOf(updateFlag.getValue()));
                        }

                        Attr typecode = element.getAttributeNode("typecode");
                        if (typecode != null) {
                            item.setTypecode(Integer.valueOf(typecode.getValue()));
                        }

                        Attr apptype = element.getAttributeNode("apptype");
                        if (apptype != null) {
                            item.setApptype(Integer.valueOf(apptype.getValue()));
                        }

                        Attr des = element.getAttributeNode("des");
                        if (des != null) {
                            item.setDes(des.getValue());
                        }

                        Attr downURL = element.getAttributeNode("downURL");
                        if (downURL != null) {
                            item.setDownURL(downURL.getValue());
                        }
                        Attr verName = element.getAttributeNode("verName");
                        if (verName != null) {
                            item.setVerName(verName.getValue());
                        }
                        Attr packageName = element.getAttributeNode("packageName");
                        if (packageName != null) {
                            item.setPackageName(packageName.getValue());
                        }
                        Attr publishDate = element.getAttributeNode("publishDate");
                        if (publishDate != null) {
                            item.setPublishDate(publishDate.getValue());
                        }
                        // The attribute read is companyid, even though the local variable is named
                        // company.
                        Attr company = element.getAttributeNode("companyid");
                        if (company != null) {
                            item.setCompanyid(company.getValue());
                        }
                        Attr subtype = element.getAttributeNode("subtype");
                        if (subtype != null) {
                            // subtype goes through Integer.parseInt rather than valueOf. Both
                            // reject the same inputs; parseInt yields a primitive directly.
                            item.setSubtype(Integer.parseInt(subtype.getValue()));
                        }
                    }
                    list.add(item);
                }
            }
        }

        return 0;
    }

    /**
     * 解析代码列表
     */
    public static int parseCodeList(byte[] bytes, List<PluginCodeBean> list) {
        // Same parser setup and errCode handling as the methods above.
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory
                .newInstance();
        // 禁止外部实体
        try {
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        DocumentBuilder db = null;
        try {
            db = dbFactory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        Document document = null;
        try {
            document = db.parse(new ByteArrayInputStream(bytes));
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (document == null) {
            return -1;
        }
        Element root = document.getDocumentElement();
        String errCode = root.getAttribute("errCode");
        if (errCode != null && !errCode.equals("")) {
            int ec = Integer.parseInt(errCode);
            if (ec != 0) {
                //错误返回
                return ec;
            }
        }

        // 获取items下的item
        NodeList items = root.getElementsByTagName("items");
        if (items != null && items.getLength() > 0) {
            Element root_item = (Element) items.item(0);
            // Each item contributes a text and code pair. Both stay strings, so item content
            // cannot raise NumberFormatException in this method.
            NodeList nodeList = root_item.getElementsByTagName("item");

            if (nodeList != null) {
                for (int i = 0; i < nodeList.getLength(); i++) {
                    PluginCodeBean item = new PluginCodeBean();
                    Element element = (Element) nodeList.item(i);
                    if (element != null) {
                        Attr text = element.getAttributeNode("text");
                        if (text != null) {
                            item.setText(text.getValue());
                        }
                        Attr code = element.getAttributeNode("code");
                        if (code != null) {
                            item.setCode(code.getValue());
                        }
                    }
                    // Items keep document order, so the caller's list mirrors the order in which
                    // the response lists them.
                    list.add(item);
                }
            }
        }

        return 0;
    }

    /**
     * 解析联动指令列表
     */
    public static int parseLinkList(byte[] bytes, List<LinkBean> list) {
        // Same parser setup and errCode handling as the methods above.
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory
                .newInstance();
        // 禁止外部实体
        try {
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        DocumentBuilder db = null;
        try {
            db = dbFactory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        Document document = null;
        try {
            document = db.parse(new ByteArrayInputStream(bytes));
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (document == null) {
            return -1;
        }
        Element root = document.getDocumentElement();
        String errCode = root.getAttribute("errCode");
        if (errCode != null && !errCode.equals("")) {
            int ec = Integer.parseInt(errCode);
            if (ec != 0) {
                //错误返回
                return ec;
            }
        }

        // 获取items下的item
        NodeList items = root.getElementsByTagName("items");
        if (items != null && items.getLength() > 0) {
            Element root_item = (Element) items.item(0);
            NodeList nodeList = root_item.getElementsByTagName("item");

            if (nodeList != null) {
                for (int i = 0; i < nodeList.getLength(); i++) {
                    LinkBean item = new LinkBean();
                    Element element = (Element) nodeList.item(i);
                    if (element != null) {
                        Attr id = element.getAttributeNode("id");
                        if (id != null) {
                            item.setId(id.getValue());
                        }
                        Attr name = element.getAttributeNode("name");
                        if (name != null) {
                            item.setName(name.getValue());
                        }
                        Attr status = element.getAttributeNode("status");
                        if (status != null) {
                            // status must be a decimal integer. A missing status leaves the bean's
                            // default.
                            item.setStatus(Integer.parseInt(status.getValue()));
                        }
                        Attr script = element.getAttributeNode("script");
                        if (script != null) {
                            try {
                                // The script attribute is URL-decoded as UTF-8. For example,
                                // "a%20b+c" becomes "a b c", because URLDecoder turns '+' into a
                                // space. A malformed escape such as "%G1" makes decode throw
                                // IllegalArgumentException, which is not caught here.
                                item.setScript(URLDecoder.decode(script.getValue(), "utf-8"));
                            } catch (UnsupportedEncodingException e) {
                                // UTF-8 is a charset every Java platform must support, so this
                                // branch is not expected to run. If it did, the script would stay
                                // unset while the bean is still added.
                                e.printStackTrace();
                            }
                        }
                    }
                    list.add(item);
                }
            }
        }

        return 0;
    }

    /**
     * 解析帮助列表
     */
    public static int parseHelpList(byte[] bytes, List<HelpBean> list) {
        // Same parser setup and errCode handling as the methods above.
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory
                .newInstance();
        // 禁止外部实体
        try {
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        DocumentBuilder db = null;
        try {
            db = dbFactory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        Document document = null;
        try {
            document = db.parse(new ByteArrayInputStream(bytes));
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (document == null) {
            return -1;
        }
        Element root = document.getDocumentElement();
        String errCode = root.getAttribute("errCode");
        if (errCode != null && !errCode.equals("")) {
            int ec = Integer.parseInt(errCode);
            if (ec != 0) {
                //错误返回
                return ec;
            }
        }

        // 获取items下的item
        NodeList items = root.getElementsByTagName("items");
        if (items != null && items.getLength() > 0) {
            Element root_item = (Element) items.item(0);
            NodeList nodeList = root_item.getElementsByTagName("item");

            if (nodeList != null) {
                for (int i = 0; i < nodeList.getLength(); i++) {
                    HelpBean item = new HelpBean();
                    Element element = (Element) nodeList.item(i);
                    if (element != null) {
                        Attr id = element.getAttributeNode("id");
                        if (id != null) {
                            // id and type are numeric here, unlike the string ids of the scene and
                            // link parsers, so a non-numeric id ends the parse with
                            // NumberFormatException.
                            item.setId(Integer.valueOf(id.getValue()));
                        }
                        Attr title = element.getAttributeNode("title");
                        if (title != null) {
                            item.setTitle(title.getValue());
                        }
                        Attr content = element.getAttributeNode("content");
                        if (content != null) {
                            // content is copied verbatim after the XML parser has resolved entity
                            // references in the attribute, so for example &lt; arrives as <.
                            item.setContent(content.getValue());
                        }
                        Attr keywords = element.getAttributeNode("keywords");
                        if (keywords != null) {
                            item.setKeywords(keywords.getValue());
                        }
                        Attr type = element.getAttributeNode("type");
                        if (type != null) {
                            item.setType(Integer.valueOf(type.getValue()));
                        }
                        Attr createtime = element.getAttributeNode("createtime");
                        if (createtime != null) {
                            // The all-lowercase createtime attribute fills the bean's createTime
                            // field.
                            item.setCreateTime(createtime.getValue());
                        }
                    }
                    list.add(item);
                }
            }
        }

        return 0;
    }

    /**
     * 解析资讯列表
     */
    public static int parseInfoList(byte[] bytes, List<InfoBean> list) {
        // Same parser setup and errCode handling as the methods above.
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory
                .newInstance();
        // 禁止外部实体
        try {
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        DocumentBuilder db = null;
        try {
            db = dbFactory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        Document document = null;
        try {
            document = db.parse(new ByteArrayInputStream(bytes));
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (document == null) {
            return -1;
        }
        Element root = document.getDocumentElement();
        String errCode = root.getAttribute("errCode");
        if (errCode != null && !errCode.equals("")) {
            int ec = Integer.parseInt(errCode);
            if (ec != 0) {
                //错误返回
                return ec;
            }
        }

        // 获取items下的item
        NodeList items = root.getElementsByTagName("items");
        if (items != null && items.getLength() > 0) {
            Element root_item = (Element) items.item(0);
            NodeList nodeList = root_item.getElementsByTagName("item");

            if (nodeList != null) {
                for (int i = 0; i < nodeList.getLength(); i++) {
                    InfoBean item = new InfoBean();
                    Element element = (Element) nodeList.item(i);
                    if (element != null) {
                        Attr id = element.getAttributeNode("id");
                        if (id != null) {
                            // id is parsed as an integer; title, summary, content, image URL,
                            // creation time and jump URL are all kept as text.
                            item.setId(Integer.valueOf(id.getValue()));
                        }
                        Attr title = element.getAttributeNode("title");
                        if (title != null) {
                            item.setTitle(title.getValue());
                        }
                        Attr summary = element.getAttributeNode("summary");
                        if (summary != null) {
                            item.setSummary(summary.getValue());
                        }
                        Attr content = element.getAttributeNode("content");
                        if (content != null) {
                            item.setContent(content.getValue());
                        }
                        Attr imgUrl = element.getAttributeNode("imgUrl");
                        if (imgUrl != null) {
                            // imgUrl is stored for every item, whereas parseImageUrl returns only
                            // the first item's images attribute.
                            item.setImgUrl(imgUrl.getValue());
                        }
                        Attr createtime = element.getAttributeNode("createtime");
                        if (createtime != null) {
                            item.setCreatetime(createtime.getValue());
                        }

                        Attr jumpUrl = element.getAttributeNode("jumpUrl");
                        if (jumpUrl != null) {
                            // jumpUrl is optional; items without it keep the bean's default.
                            item.setJumpUrl(jumpUrl.getValue());
                        }
                    }
                    list.add(item);
                }
            }
        }

        return 0;
    }

    /**
     * 解析红外列表
     */
    public static int parseInfraredList(byte[] bytes, List<DevBrandBean> list) {
        // Same parser setup and errCode handling as the methods above, but with a two-level
        // structure of brands holding apc entries.
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory
                .newInstance();
        // 禁止外部实体
        try {
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        DocumentBuilder db = null;
        try {
            db = dbFactory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        Document document = null;
        try {
            document = db.parse(new ByteArrayInputStream(bytes));
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (document == null) {
            return -1;
        }
        Element root = document.getDocumentElement();
        String errCode = root.getAttribute("errCode");
        if (errCode != null && !errCode.equals("")) {
            int ec = Integer.parseInt(errCode);
            if (ec != 0) {
                //错误返回
                return ec;
            }
        }

        // 获取brands下的brand
        NodeList items = root.getElementsByTagName("brands");
        // The container here is brands and each entry is brand. A response using items and item
        // therefore yields nothing added and still returns 0.
        if (items != null && items.getLength() > 0) {
            Element root_item = (Element) items.item(0);
            NodeList nodeList = root_item.getElementsByTagName("brand");

            if (nodeList != null) {
                for (int i = 0; i < nodeList.getLength(); i++) {
                    DevBrandBean item = new DevBrandBean();
                    Element element = (Element) nodeList.item(i);
                    if (element != null) {
                        Attr id = element.getAttributeNode("id");
                        if (id != null) {
                            // The brand id is kept as a string.
                            item.setId(id.getValue());
                        }
                        Attr name = element.getAttributeNode("name");
                        if (name != null) {
                            item.setName(name.getValue());
                        }

                        // A fresh command list is made for each brand, so brands never share apc
                        // entries. A brand with no apc children gets an empty list rather than
                        // null.
                        List<DevApcBean> cmds = new ArrayList<>();
                        // The search starts from this brand element, so apc elements anywhere
                        // inside it are collected, but not those of sibling brands.
                        NodeList itemList = element.getElementsByTagName("apc");
                        if (itemList != null) {
                            for (int k = 0; k < itemList.getLength(); k++) {
                                DevApcBean cmd = new DevApcBean();
                                Element itemEle = (Element) itemList.item(k);
                                if (itemEle != null) {
                                    Attr ids = itemEle.getAttributeNode("ids");
                                    if (ids != null) {
                                        cmd.setIds(ids.getValue());
                                    }

                                    Attr type = itemEle.getAttributeNode("type");
                                    if (type != null) {
                                        // type is parsed as an integer; for example, type="3"
                                        // stores 3.
                                        cmd.setType(Integer.valueOf(type.getValue()));
                                    }

                                    // This reads the apc element's own name attribute, which is
                                    // separate from the brand name read above.
                                    Attr cmdName = itemEle.getAttributeNode("name");
                                    if (cmdName != null) {
                                        cmd.setName(cmdName.getValue());
                                    }
                                }
                                cmds.add(cmd);
                            }
                        }
                        // The command list is attached only after every apc element is read. A
                        // NumberFormatException partway through leaves this brand out of the
                        // caller's list.
                        item.setApc(cmds);
                    }
                    list.add(item);
                }
            }
        }

        // Returns 0 after appending one DevBrandBean per brand element, in document order.
        return 0;
    }
}
