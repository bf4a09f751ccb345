package com.ixralin.app.gsontool;

import com.google.gson.Gson;

/** JSON text to objects with Gson. */
public class GsonTools {

	/** The object of class cls that the JSON text describes (fields by name). */
	public static <T> T getPerson(String json, Class<T> cls) {
		return new Gson().fromJson(json, cls);
	}
}
