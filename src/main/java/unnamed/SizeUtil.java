/* Size sums of LiveKit's Rust-core bindings, written from their callers: Kotlin's ULong constructor, which Java can't call. */
package unnamed;

public final class SizeUtil {
    private SizeUtil() {
    }

    public static long align(long size) {
        return size;
    }
}
