// Stand-in for the ad SDK's interaction factory: maps an interaction type to its handler.
package xyz.calretra.ad;

import android.content.Context;

public final class InteractionFactory {
    public static InteractiveAd create(Context context, String apiKey, String interactionType) {
        if ("click".equals(interactionType)) {
            return new InteractiveClickAd(context, apiKey);
        }
        if ("slide".equals(interactionType)) {
            return new SlideInteraction(context, apiKey);
        }
        return null;
    }
}
