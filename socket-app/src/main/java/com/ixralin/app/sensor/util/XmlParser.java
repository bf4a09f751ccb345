/*
 * Parses an XML response held in a byte array and appends one RecordBean per record element to the
 * caller's list. The return value is a status: -1 when no document could be built, the root's
 * errCode when it is present and non-zero, and otherwise 0 after the records have been collected.
 */
package com.ixralin.app.sensor.util;

import com.ixralin.app.sensor.bean.RecordBean;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlParser {
    public static int parseInfoList(byte[] xmlText, List<RecordBean> recordBeans) {
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        // Keep external entities out of the parsed document
        try {
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e1) {
            e1.printStackTrace();
        }
        documentBuilderFactory.setExpandEntityReferences(false);
        DocumentBuilder documentBuilder = null;
        try {
            documentBuilder = documentBuilderFactory.newDocumentBuilder();
        } catch (ParserConfigurationException e1) {
            e1.printStackTrace();
        }

        Document document = null;
        try {
            document = documentBuilder.parse(new ByteArrayInputStream(xmlText));
        } catch (SAXException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // A SAX or IO error leaves document null and yields -1, with the list left untouched.
        if (document == null) return -1;
        Element rootElement = document.getDocumentElement();
        // getAttribute returns an empty string when errCode is absent, and that case is treated
        // like 0. A non-numeric value throws NumberFormatException.
        String errorCodeString = rootElement.getAttribute("errCode");
        if (errorCodeString != null && !errorCodeString.equals("")) {
            int errorCode = Integer.parseInt(errorCodeString);
            if (errorCode != 0) return errorCode;
        }
        // Only the first recordList is read, and getElementsByTagName matches record elements at
        // any depth below it, in document order.
        NodeList recordInfoNode = rootElement.getElementsByTagName("recordList");
        if (recordInfoNode != null && recordInfoNode.getLength() > 0) {
            Element smartDeviceListElement = (Element) recordInfoNode.item(0);
            NodeList smartDeviceNode = smartDeviceListElement.getElementsByTagName("record");
            if (smartDeviceNode != null) {
                for (int i = 0; i < smartDeviceNode.getLength(); i++) {
                    // A record missing dt or value still adds a bean, just without calling that
                    // setter. For example, <record dt="a" value="3.5"/> gives dt "a" and value
                    // 3.5, while a non-numeric value throws NumberFormatException.
                    RecordBean recordBean = new RecordBean();
                    Element smartDeviceElement = (Element) smartDeviceNode.item(i);
                    if (smartDeviceElement != null) {
                        Attr attr = smartDeviceElement.getAttributeNode("dt");
                        if (attr != null) recordBean.setDt(attr.getValue());
                        attr = smartDeviceElement.getAttributeNode("value");
                        if (attr != null) recordBean.setValue(Double.parseDouble(attr.getValue()));
                    }
                    recordBeans.add(recordBean);
                }
            }
        }

        return 0;
    }
}
