// Stand-in for the ad SDK's image action (link type 1): a plain action.
package xyz.calretra.ad;

public class ImageAction extends BaseCloseListener {
}
