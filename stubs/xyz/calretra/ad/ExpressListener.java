// Stand-in for the ad SDK's render result listener of a native ad.
package xyz.calretra.ad;

import android.view.View;

public interface ExpressListener {
    void onViewShown(View view);
    void onError(RenderError error);
}
