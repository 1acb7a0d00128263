// Stand-in for the ad SDK's interaction click listener.
package xyz.calretra.ad;

public interface InteractionClickListener {
    void onInteractionClicked();
}
