// Stand-in for the ad SDK's interaction click listener (not in the first commit).
package xyz.calretra.ad;

public interface InteractionClickListener {
    void onInteractionClicked();
}
