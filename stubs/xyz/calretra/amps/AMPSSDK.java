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

import java.util.function.Consumer;

import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSRequestParameters;

public class AMPSSDK {

    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    /** Answers a load on the main looper: the error, before init or for an empty space id, else loaded. */
    public static void load(AMPSRequestParameters parameters, Consumer<AMPSError> onFailed, Runnable onLoaded) {
        MAIN.post(() -> {
            String spaceId = parameters.getSpaceId();
            if (!initialized) {
                onFailed.accept(new AMPSError(1001, "SDK not initialized"));
            } else if (spaceId == null || spaceId.isEmpty()) {
                onFailed.accept(new AMPSError(1002, "empty space id"));
            } else {
                onLoaded.run();
            }
        });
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
