/*
 * Interaction text view whose refresh takes its label from the render model's status title,
 * choosing the download or normal title by a flag set through setRenderWithDownload. Without a
 * render model or text info it defers to the parent's refresh.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import xyz.calretra.ad.ad.nativead.render.view.asnp.interaction.InteractionTextView;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.status.StatusTitleModel;

public class DownloadTextView extends InteractionTextView implements DownloadTextListener {
    private boolean renderWithDownload;
    public DownloadTextView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void refreshText() {
        // If text info exists but has no status title, nothing changes and the parent refresh is
        // not called either.
        if (null != renderModel && null != renderModel.getTextInfo()) {
            StatusTitleModel statusTitleModel = renderModel.getTextInfo().getStatusTitle();
            if (null != statusTitleModel) {
                String text = "";
                // Download mode reads the status title's download entry; otherwise its normal
                // entry is used.
                if (renderWithDownload) {
                    if (null != statusTitleModel.getDownload()) {
                        text = statusTitleModel.getDownload().getTitle();
                    }
                } else {
                    if (null != statusTitleModel.getNormal()) {
                        text = statusTitleModel.getNormal().getTitle();
                    }
                }
                // An empty or missing title leaves the current label in place; for example a
                // download title of "" keeps the previous text.
                if (!TextUtils.isEmpty(text)) {
                    setText(text);
                }
            }

        } else {
            super.refreshText();
        }
    }

    @Override
    public void setDownloadText(String text) {

    }

    @Override
    public void setRenderWithDownload(boolean renderWithDownload) {
        this.renderWithDownload = renderWithDownload;
    }
}
