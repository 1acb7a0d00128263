// Stand-in for the ad SDK's interactive ad element contract.
package xyz.calretra.ad;

import android.content.Context;

public interface AdItem {
    Context getContext();
    AdContainerView getExpressRoot();
    String getInteractionType();
    String getActionType();
    void setInteractionListener(InteractionCallback listener);
}
