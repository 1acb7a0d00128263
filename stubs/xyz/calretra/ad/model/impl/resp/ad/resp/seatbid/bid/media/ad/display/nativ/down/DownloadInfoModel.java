// Stand-in for the ad SDK's response models: the download info of an ad; plain.
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.down;

import xyz.calretra.ad.BaseInfo;

public class DownloadInfoModel extends BaseInfo {
}
