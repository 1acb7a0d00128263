// Stand-in for the ad SDK's common library: JSON checks and parsing.
package xyz.calretra.common.v2.tool.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public class JsonUtil {
    public static boolean isValidJson(String text) {
        try {
            Object v = new JSONTokener(text).nextValue();
            return v instanceof org.json.JSONObject || v instanceof JSONArray;
        } catch (Exception e) {
            return false;
        }
    }

    public static JSONArray parseJSONArray(String text) {
        try {
            return new JSONArray(text);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
