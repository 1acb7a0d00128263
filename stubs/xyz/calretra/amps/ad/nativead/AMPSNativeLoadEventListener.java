// Stand-in for the AMPS ad SDK (an ad service, not rebuilt): native ad load events.
package xyz.calretra.amps.ad.nativead;

import java.util.List;

import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.common.AMPSError;

public interface AMPSNativeLoadEventListener {
    void onAmpsAdLoad(List<AMPSNativeAdExpressInfo> mResultList);

    void onAmpsAdFailed(AMPSError ampsError);
}
