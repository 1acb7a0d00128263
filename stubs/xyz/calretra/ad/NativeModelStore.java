// Stand-in for the ad SDK's native model store (not in the first commit): keeps the last native model in memory.
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.NativeModel;

public final class NativeModelStore {
    private static NativeModel last;

    private NativeModelStore() {
    }

    public static void save(Context context, NativeModel model) {
        last = model;
    }
}
