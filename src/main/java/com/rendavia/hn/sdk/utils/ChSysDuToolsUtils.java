package com.rendavia.hn.sdk.utils;

import java.nio.charset.Charset;

public class ChSysDuToolsUtils {

    /** The lowercase hex form of the text's UTF-8 bytes ("ab" -> "6162"); null stays null. */
    public static String encodeHex(String data) {
        if (data == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Uses UTF-8 bytes, so a character outside ASCII gives several pairs: "é" -> "c3a9".
        for (byte b : data.getBytes(Charset.forName("UTF-8"))) {
            // The & 0xFF keeps bytes above 127 from printing as negative numbers.
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
}
