/*
 * Declares one accessor returning a string label for implementers.
 */
package xyz.calretra.ad;

public interface Labeled {
    String getLabel();
}
