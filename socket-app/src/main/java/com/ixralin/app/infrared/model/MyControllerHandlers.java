/*
 * Builds a list of Controller objects from the SAX events of an XML document. startElement creates
 * the object for each opening tag and clears the text buffer. characters appends text to that
 * buffer. endElement copies the text into a field of whichever object is open and attaches
 * finished children to their parent. The boolean flags track which section is open, so tags used
 * in several sections (controller_id and part_total_count) land on the right object. startDocument
 * must run before the other callbacks because it creates the buffer and the result list that
 * getController returns.
 */
package com.ixralin.app.infrared.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.ixralin.app.infrared.model.Controller.ControllerData;
import com.ixralin.app.infrared.model.Controller.ControllerData.Cmd;
import com.ixralin.app.infrared.model.Controller.ControllerData.Cmd.SendOther;
import com.ixralin.app.infrared.model.Controller.ControllerData.Cmd.SendWave;
import com.ixralin.app.infrared.model.Controller.ControllerIdInfo;
import com.ixralin.app.infrared.model.Controller.ControllerParam;

public class MyControllerHandlers extends DefaultHandler{
	
	List<Controller> datas;
	StringBuilder builder;
	Controller controller;
	ControllerIdInfo controller_id_info;
	ControllerParam controller_param;
	HashMap<String, String> cmd_param;
	HashMap<String, String> send_wave_param;
	HashMap<String, String> send_other_param;
	ControllerData controller_data;
	Cmd cmd;
	ArrayList<Cmd> cmds;
	SendWave send_wave;
	SendOther send_other;
	/**
	 * isControllerId is set by a controller start tag and cleared by controller_id_info, so only a
	 * controller_id that comes before controller_id_info fills controller.controller_id.
	 */
	boolean isControllerId = false;
	boolean isControllerIdInfo = false;
	boolean isControllerParam = false;
	boolean isControllerData = false;
	/**
	 * Returns null until startDocument has run; after that it is the list the parse fills.
	 */
	public List<Controller> getController(){ 
        return datas; 
    } 
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		builder = new StringBuilder();
		datas = new ArrayList<Controller>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Tags are matched by localName, which SAX fills only when the parser is namespace aware;
		// any other tag falls through and just clears the buffer.
		if(localName.equals("controller")){
			isControllerId = true;
			controller = new Controller();
		}else if(localName.equals("controller_id_info")){
			isControllerId = false;
			isControllerIdInfo = true;
			controller_id_info = new ControllerIdInfo();
		}else if (localName.equals("controller_param")) {
			isControllerParam = true;
			controller_param = new ControllerParam();
		}else if (localName.equals("controller_data")) {
			isControllerData = true;
			controller_data = new ControllerData();
		}else if(localName.equals("cmds")){
			cmds = new ArrayList<ControllerData.Cmd>();
		}else if (localName.equals("cmd")) {
			cmd = new Cmd();
		}else if (localName.equals("cmd_param")) {
			cmd_param = new HashMap<String, String>();
			for (int i = 0; i < attributes.getLength(); i++) {
				String key = attributes.getQName(i);
				cmd_param.put(key, attributes.getValue(key));
			}
		}else if(localName.equals("send_wave"))  {
			// The attribute map is attached to send_wave here, while the element's text is read at
			// its end tag.
			send_wave = new SendWave();
			send_wave_param= new HashMap<String, String>();
			for (int i = 0; i < attributes.getLength(); i++) {
				String key = attributes.getQName(i);
				send_wave_param.put(key, attributes.getValue(key));
			}
			send_wave.send_wave_param=send_wave_param;
		}else if(localName.equals("send_other")) {
				send_other = new SendOther();
				send_other_param= new HashMap<String, String>();
				for (int i = 0; i < attributes.getLength(); i++) {
					String key = attributes.getQName(i);
					send_other_param.put(key, attributes.getValue(key));
				} 
				send_other.send_other_param=send_other_param;
			}
		// Clearing on every start tag means the buffer at an end tag holds only the text since the
		// last start tag: for <controller_type>A</controller_type> it holds "A", and text before a
		// child element is discarded.
		builder.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		// One controller_id tag may fill up to three objects, depending on which flags are set at
		// that moment.
		if(localName.equals("controller_id")){
			if (isControllerId) {
				controller.controller_id = builder.toString();
			}
			if(isControllerIdInfo){
				controller_id_info.controller_id = builder.toString();
			}
			if (isControllerParam) {
				controller_param.controller_id = builder.toString();
			}
		}else if(localName.equals("controller_type")){
			// These tags must sit inside controller_id_info, whose start tag created the object
			// they write to.
			controller_id_info.controller_type = builder.toString();		
		}else if (localName.equals("controller_brand")) {
			controller_id_info.controller_brand = builder.toString();
		}else if (localName.equals("controller_rank")) {
			controller_id_info.controller_rank = builder.toString();
		}else if (localName.equals("controller_id_info")) {
			// Closing a section clears its flag and attaches the finished object to the current
			// controller.
			isControllerIdInfo = false;
			controller.controller_id_info = controller_id_info;
		}else if (localName.equals("controller_overtime")) {
			controller_param.controller_overtime = builder.toString();
		}else if (localName.equals("controller_err_pct")) {
			controller_param.controller_err_pct = builder.toString();
		}else if (localName.equals("controller_err_time")) {
			controller_param.controller_err_time = builder.toString();
		}else if (localName.equals("controller_freq")) {
			controller_param.controller_freq = builder.toString();
		}else if (localName.equals("level_time_unit")) {
			controller_param.level_time_unit = builder.toString();
		}else if (localName.equals("part_total_count")) {
			if(isControllerParam){
				controller_param.part_total_count = builder.toString();
			}
			if(isControllerData){
				controller_data.part_total_count = builder.toString();
			}
		}else if (localName.equals("controller_param")) {
			isControllerParam = false;
			controller.controller_param = controller_param;
		}else if (localName.equals("data_count")) {
			controller_data.data_count = builder.toString();
		}else if (localName.equals("send_other")) {
			send_other.send_others = builder.toString();
			cmd.send_other = send_other;	
		} else if (localName.equals("send_wave")) {
			send_wave.send_waves = builder.toString();
			cmd.send_wave = send_wave;
		} else if (localName.equals("cmd_param")) {
			cmd.cmd_param = cmd_param;
		} else if (localName.equals("cmd")) {
			// A cmd is added only at its end tag, after cmd_param, send_wave and send_other have
			// attached themselves to it.
			cmds.add(cmd);
		} else if (localName.equals("cmds")) {
			controller_data.cmds = cmds;
		} else if (localName.equals("controller_data")) {
			isControllerData = false;
			controller.controller_data = controller_data;
		} else if (localName.equals("controller")) {
			// A controller enters the result list only when its end tag is reached, so a document
			// cut off inside it yields no entry for it.
			datas.add(controller);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// SAX may split one text node over several calls, so the chunks are appended rather than
		// assigned.
		builder.append(ch, start, length);
	}
}
