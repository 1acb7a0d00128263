// Stand-in for the ad SDK's common library: the matcher of CollectionFetch.
package xyz.calretra.common.v2.tool.collection;

public interface ICollectionFetchCompare<T, C> {
    boolean fetch(T value, C compare);
}
