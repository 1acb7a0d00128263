// Stand-in for the ad SDK's common library (not in the first commit): deep copy.
package xyz.calretra.common.v2.model;

public interface IDeepCopyModel<T> {
    T deepCopy();
}
