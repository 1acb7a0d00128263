// Stand-in for the ad SDK's "downloadInfo" action: a plain action.
package xyz.calretra.ad;

public class DownloadInfoAction extends BaseCloseListener {
}
