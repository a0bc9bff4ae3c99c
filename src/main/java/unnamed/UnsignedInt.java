/*
 * Kotlin's UInt as LiveKit's Rust-core bindings box it, written from their callers: Java can't
 * call UInt's constructor, box or unbox, so the value is kept as its int bits.
 */
package unnamed;

public final class UnsignedInt {
    private final int value;

    private UnsignedInt(int value) {
        this.value = value;
    }

    public static int of(int value) {
        return value;
    }

    public static UnsignedInt box(int value) {
        return new UnsignedInt(value);
    }

    public int unbox() {
        return value;
    }
}
