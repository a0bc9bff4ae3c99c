/* Sums of sizes in LiveKit's Rust-core bindings, written from their callers: Kotlin's sum of a ULong collection. */
package unnamed;

public final class UnsignedCollections {
    private UnsignedCollections() {
    }

    public static long sum(Iterable<UnsignedLong> values) {
        long sum = 0L;
        for (UnsignedLong value : values) {
            sum += value.unbox();
        }
        return sum;
    }
}
