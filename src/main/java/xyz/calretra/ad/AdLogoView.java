/*
 * Ad badge that, when bound, builds a logo image pinned to its left edge and, if the text info
 * carries a title, a styled title placed to the logo's right. The logo comes from the text info's
 * logo URL through the shared image loader; when that URL is empty or loading fails, the bundled
 * logo drawable is shown. Both views are created before the parent bind runs.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.ViewModel;
import xyz.calretra.common.v2.image.loader.IImageFillResult;
import xyz.calretra.common.v2.image.loader.ImageLoader;

public class AdLogoView extends InteractiveAdView {
    private ImageView logoView;
    public AdLogoView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void render(RenderModel renderModel) {
        super.render(renderModel);

    }

    @Override
    public void bind(AdViewElement.ViewElementListener listener) {
        // Nothing is added when no render model or text info has been set, but super.bind still
        // runs.
        if (null != renderModel && renderModel.getTextInfo() != null) {
            addLogoAndTitle(renderModel.getTextInfo());
            loadLogo(renderModel.getTextInfo());
        }
        super.bind(listener);
    }

    private void addLogoAndTitle(ViewModel viewModel) {
        if (null == viewModel) {
            return;
        }
        logoView = new ImageView(getContext());
        // The fixed id lets the title's RIGHT_OF rule refer to this logo.
        logoView.setId(R.id.asnp_logo);
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        addView(logoView, logoParams);
        String adTitle = viewModel.getText();
        if (!TextUtils.isEmpty(adTitle)) {
            TitleView titleView = new TitleView(getContext());
            titleView.setTextConfig(viewModel);
            titleView.setText(adTitle);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            titleParams.addRule(RelativeLayout.RIGHT_OF, R.id.asnp_logo);
            addView(titleView, titleParams);
        }
        // Three pixels of side padding are applied whether or not a title was added.
        setPadding(3, 0, 3, 0);
    }
    /**
     * Relies on addLogoAndTitle having assigned logoView first, which bind guarantees by calling
     * the two in that order.
     */
    private  void loadLogo(ViewModel viewModel) {
        String logo = viewModel.getLogo();
        if (!TextUtils.isEmpty(logo)) {
            ImageLoader.getInstance().loadPermanentImage(logoView, logo, false, new IImageFillResult() {
                @Override
                public void onImageLoaded() {

                }

                @Override
                public void onImageLoadFailed() {
                    // Falls back to the bundled logo so a failed load does not leave the slot
                    // empty.
                    logoView.setImageResource(R.drawable.asnp_ad_logo);
                }
            });
        } else {
            logoView.setImageResource(R.drawable.asnp_ad_logo);
        }
    }

}
