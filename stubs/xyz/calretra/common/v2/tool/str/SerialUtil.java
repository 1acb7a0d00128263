// Stand-in for the ad SDK's common library: fresh ids.
package xyz.calretra.common.v2.tool.str;

import java.util.UUID;

public class SerialUtil {
    public static String generateAdRequestSessionID() {
        return UUID.randomUUID().toString();
    }
}
