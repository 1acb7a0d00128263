// Stand-in for the ad SDK's base ad info handed to action callbacks.
package xyz.calretra.ad;

public class AdInfoBase {
}
