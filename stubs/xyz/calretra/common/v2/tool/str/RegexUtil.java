// Stand-in for the ad SDK's common library: replaces each macro in a text by its value.
package xyz.calretra.common.v2.tool.str;

import java.util.Map;

public class RegexUtil {
    public static String replaceMacros(String text, Map<String, String> macros) {
        if (text == null || macros == null) return text;
        for (Map.Entry<String, String> e : macros.entrySet()) {
            text = text.replace(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return text;
    }
}
