// Stand-in for the ad SDK's event source contract: one listener attaches to it.
package xyz.calretra.ad;

public interface AdMonitor<L, S, I> {
    void setListener(L listener);
}
