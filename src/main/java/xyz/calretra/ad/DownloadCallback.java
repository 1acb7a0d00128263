/*
 * Callback that receives the download info model for an ad.
 */
package xyz.calretra.ad;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.down.DownloadInfoModel;

public interface DownloadCallback {

    void onDownloadInfo(DownloadInfoModel downloadInfo);
}
