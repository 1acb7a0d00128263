// Stand-in for the ad SDK's public API: render result listener of a native ad.
package xyz.calretra.ad.publish.ad.nativead;

import android.view.View;

public interface INativeRenderListener {
    void renderSuccess(View view);

    void renderFailed();
}
