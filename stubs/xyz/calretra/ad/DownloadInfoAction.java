// Stand-in for the ad SDK's "downloadInfo" action (not in the first commit): a plain action.
package xyz.calretra.ad;

public class DownloadInfoAction extends BaseCloseListener {
}
