// Stand-in for the ad SDK's "has a monitor" contract.
package xyz.calretra.ad;

public interface AdContainer {
    AdMonitor getMonitor();
}
