// Stand-in for the ad SDK's public API: the publisher's reward video listener.
package xyz.calretra.ad.publish.ad.video;

import xyz.calretra.ad.publish.ad.IAdListener;

public interface IRewardVideoListener extends IAdListener {
    void onReward();
}
