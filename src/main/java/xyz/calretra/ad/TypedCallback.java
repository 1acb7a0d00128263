/*
 * Generic one-method callback that hands an AdMonitor subtype to onResult.
 */
package xyz.calretra.ad;

public interface TypedCallback<T extends AdMonitor> {
    void onResult(T adMonitor);
}
