// Stand-in for the ad SDK's self-gesturing item view contract.
package xyz.calretra.ad;

import android.view.View;

public interface InteractiveView {
    void setInteractiveListener(InteractiveListener listener);

    interface InteractiveListener {
        void onInteractive(View target);
    }
}
