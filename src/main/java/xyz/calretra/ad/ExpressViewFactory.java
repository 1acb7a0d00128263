/*
 * Static factory that builds an InteractiveMacroModel from a context, an ad event and request
 * state.
 */
package xyz.calretra.ad;

import android.content.Context;

public class ExpressViewFactory {
    public static InteractiveMacroModel createExpressView(Context context, AdEvent adEvent, AdRequestState eventParams){
        return new InteractiveMacroModel(context, adEvent, eventParams);
    }
}
