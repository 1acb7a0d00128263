// Stand-in for the ad SDK's render result listener of a native ad (not in the first commit).
package xyz.calretra.ad;

import android.view.View;

public interface ExpressListener {
    void onViewShown(View view);
    void onError(RenderError error);
}
