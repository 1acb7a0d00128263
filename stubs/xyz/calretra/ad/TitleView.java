// Stand-in for the ad SDK's title text view: a plain text view.
package xyz.calretra.ad;

import android.content.Context;
import android.widget.TextView;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.ViewModel;

public class TitleView extends TextView {
    public TitleView(Context context) {
        super(context);
    }

    public void setTextConfig(ViewModel viewModel) {
    }
}
