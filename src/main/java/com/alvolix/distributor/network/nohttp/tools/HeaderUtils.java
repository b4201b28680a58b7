package com.alvolix.distributor.network.nohttp.tools;

/**
 * <p>Reads parameters out of header values.</p>
 */
public class HeaderUtils {

    /**
     * Returns the value of one parameter of a header value, e.g. {@code charset} of
     * {@code "application/json; charset=utf-8"}, or defaultValue when it is absent.
     */
    public static String parseHeadValue(String content, String key, String defaultValue) {
        if (content == null || key == null) return defaultValue;
        for (String part : content.split(";")) {
            int index = part.indexOf('=');
            if (index > 0 && part.substring(0, index).trim().equalsIgnoreCase(key)) {
                String value = part.substring(index + 1).trim();
                // A quoted value loses its quotes.
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\""))
                    value = value.substring(1, value.length() - 1);
                return value;
            }
        }
        return defaultValue;
    }
}
