/*
 * Interaction text view whose refreshText shows the text from its render model's text info,
 * leaving the current text unchanged when either is null.
 */
package xyz.calretra.ad;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.calretra.ad.ad.nativead.render.view.asnp.interaction.InteractionTextView;

public class RenderTextView extends InteractionTextView {

    public RenderTextView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void refreshText() {
        if (renderModel != null && renderModel.getTextInfo() != null) {
            setText(renderModel.getTextInfo().getText());
        }
    }
}
