// Stand-in for the ad SDK's common library: lenient number parsing.
package xyz.calretra.common.v2.tool.str;

public class StringUtil {
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
