// Stand-in for the AMPS ad SDK (an ad service, not rebuilt): its start-up, and what its ad classes share:
// answers on the main looper, one plain placeholder ad per request for a non-empty space id.
package xyz.calretra.amps;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSRequestParameters;

public class AMPSSDK {

    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    /** Null when an ad can be served, else the error a load reports. */
    public static AMPSError check(AMPSRequestParameters parameters) {
        if (!initialized) {
            return new AMPSError(1001, "SDK not initialized");
        }
        String spaceId = parameters.getSpaceId();
        return spaceId == null || spaceId.isEmpty() ? new AMPSError(1002, "empty space id") : null;
    }

    /** The placeholder ad: a solid view with the word 广告. */
    public static TextView placeholder(Context context, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextSize(24);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(33, 99, 170));
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(160);
        view.setOnClickListener(onClick);
        return view;
    }
}
