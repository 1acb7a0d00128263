/*
 * Render view that connects its render model's interaction settings to an InteractionCallback.
 * Setting the listener binds it to the interaction model. Window attach and detach are forwarded
 * to the listener, and touches go to it first when it is a SlideInteraction.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.view.MotionEvent;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.InteractionModel;

public class InteractiveAdView extends BaseRenderView
        implements AdItem {

    public InteractionCallback interactionListener;

    public InteractiveAdView(Context context) {
        super(context);
    }

    @Override
    public void setInteractionListener(InteractionCallback listener) {
        this.interactionListener = listener;

        // Binding happens at set time; if the render model or its interaction model is still null,
        // the listener is stored without onBind.
        if (this.interactionListener != null && this.renderModel != null && this.renderModel.getInteractionModel() != null) {
            InteractionModel interactionModel = this.renderModel.getInteractionModel();
            this.interactionListener.onBind(interactionModel);
        }
    }

    @Override
    public String getActionType() {
        // Returns null when there is no render model or interaction model; getInteractionType
        // below follows the same rule.
        if (renderModel != null && renderModel.getInteractionModel() != null) {
            return renderModel.getInteractionModel().getActionType();
        }
        return null;
    }

    @Override
    public String getInteractionType() {
        if (renderModel != null && renderModel.getInteractionModel() != null) {
            return renderModel.getInteractionModel().getInteractionType();
        }
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (interactionListener != null) {
            interactionListener.onAttach();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (interactionListener != null) {
            interactionListener.onDetach();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (interactionListener != null) {
            // Only a SlideInteraction listener sees touches; when its handleTouch returns true the
            // event is consumed here, otherwise the normal view handling runs.
            if (interactionListener instanceof SlideInteraction) {
                if (((SlideInteraction) interactionListener).handleTouch(event)) {
                    return true;
                }
            }
        }

        return super.onTouchEvent(event);
    }
}
