// Stand-in for the ad SDK's public API: the result callback of SDK init.
package xyz.calretra.ad.publish;

public interface IInitCallback {
}
