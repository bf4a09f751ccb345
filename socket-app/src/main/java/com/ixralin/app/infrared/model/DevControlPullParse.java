/*
 * Parses a controller XML file with SAX and stores its commands in SQLite. It does this by handing
 * its DBSQLiteImpl to MyControllerHandler, which saves all rows when the document ends. The source
 * depends on the last setter called: setFileName reads an app asset and setFilePath reads a
 * filesystem path. One of them must be called before getControllerFromXmlBySax.
 */
package com.ixralin.app.infrared.model;

import android.content.Context;

import com.ixralin.app.infrared.model.sqlite.DBSQLiteImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * 
 * 解析制定路径下xml
 * 
 */
public class DevControlPullParse {
	private Context mContext;
	private String filePath;
	private String fileName;
	private DBSQLiteImpl dbsqLite;

	/**
	 * RESOUSE means an asset name and SDCODE means a filesystem path.
	 */
	private enum FilePathType{RESOUSE,SDCODE}
	private FilePathType filePathType;

	public void setFilePath(String filePath) {
		this.filePath = filePath;
		this.filePathType=FilePathType.SDCODE;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
		this.filePathType=FilePathType.RESOUSE;
	}

	public DevControlPullParse(Context context) {
		mContext = context;
		dbsqLite = new DBSQLiteImpl(context);
	}

	/**
	 * Returns the same DBSQLiteImpl after a successful parse and also after a failed one, whose
	 * exception is only printed. It returns null only when the given file path does not exist.
	 */
	public DBSQLiteImpl getControllerFromXmlBySax() {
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
			// The database must be attached before parsing, because the handler writes to it in
			// endDocument.
			MyControllerHandler Handler = new MyControllerHandler();
			//设置dbsqlice对象给myControllerHandler
			Handler.setDBSQLiteImpl(dbsqLite);
			xmlReader.setContentHandler(Handler);
			if(filePathType==FilePathType.RESOUSE){
				xmlReader.parse(new InputSource(mContext.getAssets().open(fileName)));
			}else{
				File test = new File(filePath);
				if(!test.exists()) {
					return null;
				} else {
					InputStream slideInputStream = new FileInputStream(filePath);
					xmlReader.parse(new InputSource(slideInputStream));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dbsqLite;
	}
}
