// Stand-in for the ad SDK's base ad info handed to action callbacks (not in the first commit).
package xyz.calretra.ad;

public class AdInfoBase {
}
