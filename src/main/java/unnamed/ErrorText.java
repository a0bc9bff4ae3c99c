/* Written from its three callers in LiveKit's Rust-core bindings: the text of an error that a callback hands back to the native side. */
package unnamed;

public final class ErrorText {
    private ErrorText() {
    }

    public static String of(Throwable e) {
        return e.toString();
    }
}
