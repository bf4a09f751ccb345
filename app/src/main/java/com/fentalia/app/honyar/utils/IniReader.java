/*
 * Parses the whole file in the constructor into a map from section name to key/value map, then
 * answers lookups from memory. Key/value lines that come before any section header are ignored. A
 * repeated section name replaces the earlier section's map.
 */
package com.fentalia.app.honyar.utils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads an ini file ("[section]" lines, then "key=value" lines; ";" and "#" start comments).
 */
public class IniReader {

    private final Map<String, Map<String, String>> sections = new HashMap<>();

    public IniReader(String path) throws IOException {
        // Decodes as UTF-8 whatever the platform's default encoding is.
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
        try {
            Map<String, String> section = null;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // The header test runs before the comment test, so a line like "[x]" always starts
                // a section, and "[]" names a section "".
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = new HashMap<>();
                    sections.put(line.substring(1, line.length() - 1).trim(), section);
                } else if (section != null && line.contains("=") && !line.startsWith(";") && !line.startsWith("#")) {
                    // Splits at the first '=', so "a = b=c" gives key "a" and value "b=c". A
                    // repeated key in one section keeps the last value.
                    int i = line.indexOf('=');
                    section.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
                }
            }
        } finally {
            // Closes the file even when reading throws.
            reader.close();
        }
    }

    /** The value of key in section, or null. */
    public String getValue(String section, String key) {
        Map<String, String> values = sections.get(section);
        return values == null ? null : values.get(key);
    }
}
