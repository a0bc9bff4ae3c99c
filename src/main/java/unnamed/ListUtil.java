package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List copies for adapters, which must own a list they can change.
 */
public final class ListUtil {
    private ListUtil() {
    }

    /** A new changeable list with the items; a null collection gives an empty list. */
    public static <T> List<T> copyOf(Collection<? extends T> items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    /** The list itself when it is an ArrayList already, else a changeable copy. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> asMutableList(Collection<? extends T> items) {
        if (items instanceof ArrayList) {
            return (List<T>) items;
        }
        return copyOf(items);
    }
}
