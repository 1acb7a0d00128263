// Stand-in for the ad SDK's interaction behaviour attached to an item view.
package xyz.calretra.ad;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.InteractionModel;

public interface InteractionCallback {
    void onBind(InteractionModel interactionModel);
    void onAttach();
    void onDetach();
}
