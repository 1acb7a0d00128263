// Stand-in for the ad SDK's ad response reference for reports.
package xyz.calretra.ad;

public class AdResponse {
    public String getBidId() {
        return null;
    }
}
