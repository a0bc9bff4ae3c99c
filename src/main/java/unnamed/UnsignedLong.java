/*
 * Kotlin's ULong as LiveKit's Rust-core bindings box it, written from their callers: Java can't
 * call ULong's constructor, box or unbox, so the value is kept as its long bits.
 */
package unnamed;

public final class UnsignedLong {
    private final long value;

    private UnsignedLong(long value) {
        this.value = value;
    }

    public static UnsignedLong box(long value) {
        return new UnsignedLong(value);
    }

    public long unbox() {
        return value;
    }
}
