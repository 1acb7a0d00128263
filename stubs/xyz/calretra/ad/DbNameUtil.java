// Stand-in for the ad SDK's database naming: the database name without ".db".
package xyz.calretra.ad;

public final class DbNameUtil {
    public static String getDbName() {
        return "ad_sdk";
    }
}
