// Stand-in for the ad SDK's common library: logging through android.util.Log.
package xyz.calretra.common.v2.log;

import android.util.Log;

public class SDKLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void stack(Throwable t) {
        Log.e("SDKLog", String.valueOf(t), t);
    }
}
