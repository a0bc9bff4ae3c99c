/* Short name in LiveKit's Rust-core bindings, written from its callers: fails a read with its message and cause. */
package unnamed;

public final class qd8 {
    private qd8() {
    }

    public static void a(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
