// Stand-in for the ad SDK's image action (link type 1) (not in the first commit): a plain action.
package xyz.calretra.ad;

public class ImageAction extends BaseCloseListener {
}
