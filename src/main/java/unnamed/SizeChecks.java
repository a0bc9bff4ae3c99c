/* Size sums of LiveKit's Rust-core bindings, written from their callers: Kotlin's ULong constructor, which Java can't call. */
package unnamed;

public final class SizeChecks {
    private SizeChecks() {
    }

    public static long checkSize(long size) {
        return size;
    }

    public static long checkedLength(long size) {
        return size;
    }

    public static long requireSize(long size) {
        return size;
    }
}
