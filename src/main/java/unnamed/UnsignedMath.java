/* Size sums of LiveKit's Rust-core bindings, written from their callers: Kotlin's ULong constructor, which Java can't call. */
package unnamed;

public final class UnsignedMath {
    private UnsignedMath() {
    }

    public static long toUnsigned(long size) {
        return size;
    }
}
