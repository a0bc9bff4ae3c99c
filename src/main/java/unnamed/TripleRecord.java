/*
 * Generated record of LiveKit's Rust-core bindings, written from its converter's read and write
 * (io.livekit.uniffi.TripleRecordConverter): its fields in the order they are serialized.
 */
package unnamed;

import uniffi.livekit_datatrack.Reason;

public final class TripleRecord {
    private final String first;
    private final PairRecord second;
    private final Reason third;

    public TripleRecord(String first, PairRecord second, Reason third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public String getFirst() {
        return first;
    }

    public PairRecord getSecond() {
        return second;
    }

    public Reason getThird() {
        return third;
    }
}
