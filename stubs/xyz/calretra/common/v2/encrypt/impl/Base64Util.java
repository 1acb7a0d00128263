// Stand-in for the ad SDK's common library: Base64 text coding (UTF-8).
package xyz.calretra.common.v2.encrypt.impl;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Util {
    public static String encodeToString(String data) {
        return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decodeToString(String base64) {
        try {
            return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Only the SDK's own hidden strings come this way; the stand-in does not decode them. */
    public static String decodeToString(byte[] base64) {
        return null;
    }
}
