/*
 * A SAX handler that turns controller XML into DBControllerBean rows, one per cmd element. When
 * the document ends it saves them all through the DBSQLiteImpl given by setDBSQLiteImpl, which
 * must be set before parsing. Element text builds up in builder, which is cleared at every start
 * tag. Controller-level values are remembered as they close and copied onto each command bean when
 * its cmd closes. cmd_param creates that bean from its attributes.
 */
package com.ixralin.app.infrared.model;

import com.ixralin.app.infrared.model.sqlite.DBControllerBean;
import com.ixralin.app.infrared.model.sqlite.DBSQLiteImpl;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyControllerHandler extends DefaultHandler {
	/**
	 * Replaced in startDocument, so each parse starts with an empty list.
	 */
	List<DBControllerBean> dbControllerBeans = new ArrayList<DBControllerBean>();
	private String controllerId;
	private String controller_type;
	private String controller_brand;
	private String controller_freq;
	private String level_time_unit;
	/**
	 * Because it is cleared at each start tag, its text is reliable only at the end of elements
	 * without children.
	 */
	public StringBuffer builder;
	private DBControllerBean dbControllerBean;//暂时数据表bean

	private DBSQLiteImpl dbsqLiteImpl;
	
	public void setDBSQLiteImpl(DBSQLiteImpl dbsqLiteImpl){
		this.dbsqLiteImpl=dbsqLiteImpl;
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		builder = new StringBuffer();//放在startDocument()里
		dbControllerBeans = new ArrayList<DBControllerBean>();
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// The bean is created only here, so send_wave and cmd need a cmd_param before them inside
		// the same cmd. The four AC attributes are matched by qualified name; other attributes are
		// ignored.
		if (localName.equals("cmd_param")) {
			dbControllerBean=new DBControllerBean();
			for (int i = 0; i < attributes.getLength(); i++) {
				String name = attributes.getQName(i);// 获取属性名
				if (name.equals("ac_pwr")) {
					dbControllerBean.setAcPwr(attributes.getValue(name));
				}
				if (name.equals("ac_model")) {
					dbControllerBean.setAcModel(attributes.getValue(name));
				}
				if (name.equals("ac_temp")) {
					dbControllerBean.setAcTemp(attributes.getValue(name));
				}
				if (name.equals("ac_wind")) {
					dbControllerBean.setAcWind(attributes.getValue(name));
				}
			}
		}
		// Cleared after the attribute work, so the text read at the matching end tag holds only
		// this element's content.
		builder.setLength(0);//将以前的内容清空
	}
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		// These values persist until they are overwritten, so every cmd after a controller's
		// header gets the same id, type, brand, frequency and time unit.
		if(localName.equals("controller_id")){
			controllerId = builder.toString();//获取标签中间的内容
		}else if(localName.equals("controller_type")){
			controller_type = builder.toString();//获取标签中间的内容
		}else if(localName.equals("controller_brand")){
			controller_brand = builder.toString();//获取标签中间的内容
		}else if(localName.equals("controller_freq")){
			controller_freq = builder.toString();//获取标签中间的内容
		}else if(localName.equals("level_time_unit")){
			level_time_unit = builder.toString();//获取标签中间的内容
		}else if(localName.equals("send_wave")){
			dbControllerBean.setCmd(builder.toString());//获取标签中间的内容
		}else if(localName.equals("cmd")){
			dbControllerBean.setControllerId(controllerId);
			dbControllerBean.setAcController_type(controller_type);
			dbControllerBean.setAcController_brand(controller_brand);
			dbControllerBean.setAcController_freq(controller_freq);
			dbControllerBean.setAcLevel_time_unit(level_time_unit);
			// Adds the bean made by the latest cmd_param; a cmd with no new cmd_param would add
			// the previous bean again.
			dbControllerBeans.add(dbControllerBean);//一个cmd添加一个bean
		}
	}


	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
		// All rows are written in one call once the whole file has been read.
		dbsqLiteImpl.save(dbControllerBeans);//文件解析完成后，一次添加到数据库中
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// SAX may split one text run across several calls, so each piece is appended.
		super.characters(ch, start, length);
		builder.append(ch, start, length);//追加
	}

	
}
