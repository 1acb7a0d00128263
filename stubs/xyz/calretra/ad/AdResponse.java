// Stand-in for the ad SDK's ad response reference for reports (not in the first commit).
package xyz.calretra.ad;

public class AdResponse {
    private final String bidId;

    public AdResponse(String bidId) {
        this.bidId = bidId;
    }

    public String getBidId() {
        return bidId;
    }
}
