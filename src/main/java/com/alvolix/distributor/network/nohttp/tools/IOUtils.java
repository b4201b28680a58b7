package com.alvolix.distributor.network.nohttp.tools;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * <p>Stream and byte helpers.</p>
 */
public class IOUtils {

    /**
     * Decodes bytes with the named charset. An empty or unknown name decodes as UTF-8.
     */
    public static String toString(byte[] bytes, String charsetName) {
        if (bytes == null) return "";
        Charset charset = StandardCharsets.UTF_8;
        if (charsetName != null && charsetName.length() > 0) {
            try {
                charset = Charset.forName(charsetName);
            } catch (Exception ignored) {
                // Unknown name: stays UTF-8.
            }
        }
        return new String(bytes, charset);
    }
}
