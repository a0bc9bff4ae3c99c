package unnamed;

/** A broken invariant: fail ends the caller with an IllegalStateException; report rethrows an error unchecked. */
public final class Errors {
    private Errors() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void report(Throwable error) {
        if (error instanceof RuntimeException) throw (RuntimeException) error;
        if (error instanceof Error) throw (Error) error;
        throw new IllegalStateException(error);
    }
}
