/*
 * Null-tolerant helpers for comparing, hashing, null-checking and printing objects.
 */
package unnamed;

import java.util.Comparator;
import java.util.Objects;

public final class ObjectUtils {

    public static <T> int compareWith(T first, T second,
            Comparator<? super T> comparator) {
        // The same reference, including two nulls, gives 0 without calling the comparator; a
        // single null is still passed to the comparator.
        return first == second
                ? 0 : comparator.compare(first, second);
    }

    public static boolean equalsNullSafe(Object first, Object second) {
        return first == second || first != null && first.equals(second);
    }

    public static int hashAll(Object... objects) {
        if (objects == null) {
            return 0;
        }
        // Uses the same scheme as Arrays.hashCode; for example, hashAll("a", null) is (31 + 97) *
        // 31 + 0 = 3968.
        int result = 1;
        for (Object object : objects) {
            result = result * 31 + hashOf(object);
        }
        return result;
    }

    public static int hashOf(Object object) {
        return object != null ? object.hashCode() : 0;
    }

    public static <T> T requireNonNullObj(T object) {
        return Objects.requireNonNull(object);
    }

    /**
     * On null, Errors.fail throws an IllegalStateException with the message.
     */
    public static <T> T requireOrLog(T object, String message) {
        boolean valid = object != null;
        if (!valid) {
            Errors.fail(message);
        }
        return object;
    }

    public static String toStringOr(Object object, String fallback) {
        return object != null ? object.toString()
                : fallback;
    }
}
