// Stand-in for the ad SDK's common library: deep copy.
package xyz.calretra.common.v2.model;

public interface IDeepCopyModel<T> {
    T deepCopy();
}
