/*
 * Size sums of LiveKit's Rust-core bindings, written from their callers: Kotlin's ULong
 * constructor, which Java can't call; a byte count is kept as its long bits.
 */
package unnamed;

public final class Sizes {
    private Sizes() {
    }

    public static long checked(long size) {
        return size;
    }
}
