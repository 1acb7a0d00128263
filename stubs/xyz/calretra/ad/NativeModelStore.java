// Stand-in for the ad SDK's native model store; plain.
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.NativeModel;

public final class NativeModelStore {
    public static void save(Context context, NativeModel model) {
    }
}
