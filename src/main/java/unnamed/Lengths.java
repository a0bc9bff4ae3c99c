/* Size sums of LiveKit's Rust-core bindings, written from their callers: Kotlin's ULong constructor, which Java can't call. */
package unnamed;

public final class Lengths {
    private Lengths() {
    }

    public static long checkedLength(long size) {
        return size;
    }
}
