// Stand-in for the ad SDK's "has a monitor" contract (not in the first commit).
package xyz.calretra.ad;

public interface AdContainer {
    AdMonitor getMonitor();
}
