/*
 * Handles a link click by trying the link's deeplink first and falling back to its landing URL
 * unless that opens the app. Opening goes through AdLoadHelper, and a DeeplinkListener turns each
 * deeplink stage callback into a DeeplinkStatus passed to the inherited listener. A null link does
 * nothing, and an empty deeplink goes straight to the fallback.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.text.TextUtils;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.link.LinkModel;

public class DeeplinkAction extends BaseLinkClickAd {
    @Override
    public void onLinkClick(LinkModel link, AdItem item, int clickArea) {
        if (link != null) {
            String deeplink = link.getDeeplink();
            // item must be non-null here. The fallback is skipped only when the app was actually
            // opened.
            if (!TextUtils.isEmpty(deeplink) && tryOpenApp(item.getContext(),deeplink)) {
                return;
            }
            String fallbackUrl = link.getLandingUrl();
            openLandingUrl(fallbackUrl, item.getContext());
        }
    }

    /**
     * Returns AdLoadHelper's result unchanged and creates a new DeeplinkListener for each attempt.
     */
    public boolean tryOpenApp(Context context, String deeplink) {
        return AdLoadHelper.openDeeplink(context, deeplink, new DeeplinkListener());
    }

    /**
     * A null or empty URL is ignored, so a link with neither a deeplink nor a landing URL does
     * nothing on click.
     */
    public void openLandingUrl(String fallbackUrl, Context context) {
        if (!TextUtils.isEmpty(fallbackUrl)) {
            AdLoadHelper.openLink(context, fallbackUrl, null);
        }
    }

    private void reportResult(DeeplinkResult.DeeplinkStatus status) {
        // Statuses go to the inherited listener with no extra payload.
        listener.onStatus(status);
    }

    /**
     * Forwards each deeplink stage to the listener as the matching status.
     */
    public class DeeplinkListener implements AdLoadHelper.DeeplinkCallback {
        /**
         * The private constructor means only the enclosing action creates these listeners, as
         * tryOpenApp does.
         */
        private DeeplinkListener() {}

        @Override
        public void onAppNotInstalled() {
            reportResult(DeeplinkResult.DeeplinkStatus.APP_NOT_INSTALLED);
        }

        @Override
        public void onAppInstalled() {
            reportResult(DeeplinkResult.DeeplinkStatus.APP_INSTALLED);
        }

        @Override
        public void onInvokeDeeplink() {
            reportResult(DeeplinkResult.DeeplinkStatus.INVOKE_DEEPLINK);
        }

        @Override
        public void onDeeplinkSuccess() {
            reportResult(DeeplinkResult.DeeplinkStatus.DEEPLINK_INVOKE_SUCCESS);
        }

        @Override
        public void onDeeplinkFailed() {
            reportResult(DeeplinkResult.DeeplinkStatus.DEEPLINK_INVOKE_FAILED);
        }
    }
}
