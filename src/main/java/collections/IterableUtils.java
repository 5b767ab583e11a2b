package collections;

import java.util.Collection;

/**
 * Sizing help for lists built from an Iterable.
 */
public final class IterableUtils {
    private IterableUtils() {
    }

    /** The size of a Collection; any other Iterable gives 10, a starting capacity guess. */
    public static int collectionSizeOrDefault(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }
}
