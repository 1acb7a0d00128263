/*
 * Declares one accessor, getIntervalMillion, returning a long value.
 */
package xyz.calretra.ad;

public interface TimedItem {
  long getIntervalMillion();
}
