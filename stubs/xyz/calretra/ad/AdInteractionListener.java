// Stand-in for the ad SDK's container monitor listener: shown, exposed, visible and detached callbacks.
package xyz.calretra.ad;

import android.view.View;

public interface AdInteractionListener {
    void onAdLoaded(AdEvent adEvent, View adView);
    void onMonitorBound(AdMonitorImpl monitor);
    void onViewDetached(View view);
    void onAdClicked(AdEvent adEvent, View adView);
    void onAdExposed(View adView);
}
