/*
 * Single-method callback that receives an error as a string.
 */
package xyz.calretra.ad;

public interface ErrorCallback {
    void onError(String s);
}
