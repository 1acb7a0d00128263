// Stand-in for the ad SDK's public API: the publisher-side bidding hooks.
package xyz.calretra.ad.publish.ad;

import java.util.Map;

public interface IBidding {
    int getECPM();

    void notifyBidLose(Map<String, String> params);

    void notifyBidWin(Map<String, String> params);
}
