package unnamed;

/**
 * The checks that the Kotlin sources made with error(...) on a branch that a valid input never
 * reaches: reaching it throws IllegalStateException.
 */
public final class Assertions {
    private Assertions() {
    }

    public static void unreachable() {
        throw new IllegalStateException("Check failed.");
    }
}
