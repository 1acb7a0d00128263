// Stand-in for the ad SDK's common library: the first list element a matcher accepts.
package xyz.calretra.common.v2.tool.collection;

import java.util.List;

public class CollectionFetch {
    public static <T, C> T fetchFirstFromList(List<T> list, C compare, ICollectionFetchCompare<T, C> matcher) {
        if (list != null) {
            for (T item : list) {
                if (matcher.fetch(item, compare)) return item;
            }
        }
        return null;
    }
}
