package util;

import java.util.List;

/**
 * List lookups that answer null or -1 instead of throwing.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * The last element, or null for a null or empty list.
     */
    public static <T> T lastOrNull(List<? extends T> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(list.size() - 1);
    }

    /**
     * The element at index, or null when index is outside the list or the list is null.
     */
    public static <T> T getOrNull(int index, List<? extends T> list) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /**
     * The first position of item (compared with equals), or -1 when absent or the list is null.
     */
    public static <T> int indexOf(T item, List<? extends T> list) {
        if (list == null) {
            return -1;
        }
        return list.indexOf(item);
    }
}
