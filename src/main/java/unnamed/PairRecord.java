/*
 * Generated record of LiveKit's Rust-core bindings, written from its converter's read and write
 * (io.livekit.uniffi.PairRecordConverter): its fields in the order they are serialized.
 */
package unnamed;

import uniffi.livekit_datatrack.PublishReason;

public final class PairRecord {
    private final String name;
    private final PublishReason reason;

    public PairRecord(String name, PublishReason reason) {
        this.name = name;
        this.reason = reason;
    }

    public String getName() {
        return name;
    }

    public PublishReason getReason() {
        return reason;
    }
}
