// Stand-in for the ad SDK's bidding hooks of one ad; the same as IBidding.
package xyz.calretra.ad;

import xyz.calretra.ad.publish.ad.IBidding;

public interface AdBidding extends IBidding {
}
