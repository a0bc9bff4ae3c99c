package unnamed;

/**
 * A failed precondition, as Kotlin's require() reports it: an IllegalArgumentException with the
 * message. Callers follow it with "throw null" only to satisfy the compiler.
 */
public final class Requirements {
    private Requirements() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
