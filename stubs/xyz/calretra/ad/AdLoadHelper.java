// Stand-in for the ad SDK's link opener: opens URLs and deeplinks through an Intent.
package xyz.calretra.ad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class AdLoadHelper {
    public static void openLink(Context context, String url, Bundle extras) {
        try {
            context.startActivity(viewIntent(url, extras));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static boolean openDeeplink(Context context, String deeplink, DeeplinkCallback callback) {
        Intent intent = viewIntent(deeplink, null);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            callback.onAppNotInstalled();
            return false;
        }
        callback.onAppInstalled();
        callback.onInvokeDeeplink();
        try {
            context.startActivity(intent);
            callback.onDeeplinkSuccess();
            return true;
        } catch (ActivityNotFoundException e) {
            callback.onDeeplinkFailed();
            return false;
        }
    }

    public static boolean launch(Context context, String spaceId, AdType adType, String trackingUrl, String apiKey) {
        return false;
    }

    private static Intent viewIntent(String url, Bundle extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    public interface DeeplinkCallback {
        void onAppNotInstalled();
        void onAppInstalled();
        void onInvokeDeeplink();
        void onDeeplinkSuccess();
        void onDeeplinkFailed();
    }
}
