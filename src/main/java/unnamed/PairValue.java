/* Generated record of LiveKit's Rust-core bindings, written from PairConverter: a byte payload and an optional unsigned size, in wire order. */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PairValue {
    private final byte[] first;
    private final UnsignedLong second;

    public PairValue(byte[] first, UnsignedLong second, DefaultConstructorMarker marker) {
        this.first = first;
        this.second = second;
    }

    public final byte[] getFirst() {
        return first;
    }

    public final UnsignedLong getSecond() {
        return second;
    }
}
