package s6;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Collection helpers of the lists (kotlin's).
 */
public final class CollectionUtils {
    private CollectionUtils() {}

    /** A new list of the items in the comparator's order. */
    public static List sortedWith(Iterable items, Comparator comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }
}
