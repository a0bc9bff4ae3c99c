package unnamed;

import android.util.Log;

/**
 * The checks that the Kotlin sources made with require(...): a failed one throws
 * IllegalArgumentException with its message; warn only logs a rejected input.
 */
public final class Preconditions5 {
    private Preconditions5() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failRequirement(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void warn(String message) {
        Log.w("Preconditions", message);
    }
}
