/*
 * Generated record of LiveKit's Rust-core bindings, written from its converter's read and write
 * (io.livekit.uniffi.SingleFieldRecordConverter): its fields in the order they are serialized. The
 * trailing DefaultConstructorMarker is the form Kotlin gives a constructor with an unsigned field.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SingleFieldRecord {
    private final int value;

    public SingleFieldRecord(int value, DefaultConstructorMarker marker) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
