package com.ut.mini.internal;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for UT analytics' custom event builder (no registry serves it): the hit as a map. */
public class UTOriginalCustomHitBuilder {

	private final Map<String, String> hit = new HashMap<>();

	public UTOriginalCustomHitBuilder(String page, int eventId, String arg1, String arg2, String arg3,
			Map<String, String> args) {
		if (args != null) {
			hit.putAll(args);
		}
		hit.put("page", page);
		hit.put("eventId", String.valueOf(eventId));
		hit.put("arg1", arg1);
		hit.put("arg2", arg2);
		hit.put("arg3", arg3);
	}

	public Map<String, String> build() {
		return hit;
	}
}
