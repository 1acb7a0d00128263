/*
 * Reports any close click to the inherited listener as AD_CLOSE.
 */
package xyz.calretra.ad;

public class AdCloseListener extends  BaseCloseListener {
    @Override
    public void onCloseClicked(AdItem item, int type) {
        listener.onClose(DeeplinkResult.DeeplinkStatus.AD_CLOSE);
    }
}
