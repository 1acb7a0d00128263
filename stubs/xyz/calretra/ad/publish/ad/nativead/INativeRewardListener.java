// Stand-in for the ad SDK's public API: reward listener of a native ad.
package xyz.calretra.ad.publish.ad.nativead;

public interface INativeRewardListener {
    void onReward();
}
