/* Kotlin's UShort in the boxed and plain forms its Java callers use: b boxes, j0 unboxes, h makes. */
package unnamed;

public final class UShort {
    private final short value;

    private UShort(short value) {
        this.value = value;
    }

    public static UShort b(short value) {
        return new UShort(value);
    }

    public static short h(short value) {
        return value;
    }

    public short j0() {
        return value;
    }

    @Override
    public String toString() {
        return Integer.toString(Short.toUnsignedInt(value));
    }
}
