/*
 * Serializable model of one infrared controller definition: an id plus nested groups for timing
 * parameters, identity info and command data. Every scalar is held as a String. Each Cmd carries a
 * map of command parameters and optional wave and other payloads, each with its own parameter map.
 * The classes expose public fields and no methods.
 */
package com.ixralin.app.infrared.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class Controller implements Serializable {
	private static final long serialVersionUID = 1L;
	public String controller_id;
	public ControllerParam controller_param;
	public ControllerIdInfo controller_id_info;
	public ControllerData controller_data;

	/**
	 * Signal parameters for the controller, such as frequency, error tolerance and time unit, all
	 * kept as text.
	 */
	public static class ControllerParam implements Serializable {

		private static final long serialVersionUID = 1L;
		public String controller_id;
		public String part_total_count;
		public String controller_freq;
		public String controller_err_pct;
		public String controller_err_time;
		public String controller_overtime;
		public String level_time_unit;
	}

	public static class ControllerIdInfo implements Serializable {

		private static final long serialVersionUID = 1L;
		public String controller_id;
		public String controller_type;
		public String controller_brand;
		public String controller_rank;
	}

	public static class ControllerData implements Serializable {

		private static final long serialVersionUID = 1L;
		public String part_total_count;
		public String data_count;
		/**
		 * One entry per command the controller can send.
		 */
		public ArrayList<Cmd> cmds;

		/**
		 * Cmd and its nested classes declare no serialVersionUID, so Java computes one from each
		 * class's shape when serializing.
		 */
		public static class Cmd implements Serializable {
			public HashMap<String, String> cmd_param;
			public SendWave send_wave;
			public SendOther send_other;

			public static class SendWave implements Serializable {
				public String send_waves;
				public HashMap<String, String> send_wave_param;
			}

			public static class SendOther implements Serializable {
				public String send_others;
				public HashMap<String, String> send_other_param;
			}
		}
	}

}
