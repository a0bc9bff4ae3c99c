/* Short name in LiveKit's Rust-core bindings, written from its three callers: the text of an error that a callback hands back to the native side. */
package unnamed;

public final class ds3 {
    private ds3() {
    }

    public static String i(Throwable e) {
        return e.toString();
    }
}
