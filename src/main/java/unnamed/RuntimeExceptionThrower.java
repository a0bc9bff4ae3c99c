/* Written from its callers in LiveKit's Rust-core bindings: fails a read with its message and cause. */
package unnamed;

public final class RuntimeExceptionThrower {
    private RuntimeExceptionThrower() {
    }

    public static void throwRuntime(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
