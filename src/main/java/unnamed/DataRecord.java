/* Generated record of LiveKit's Rust-core bindings, written from DataRecordConverter: an opened incoming stream (its callers also name it OpenedStream): the sender's identity, then the byte or the text stream's reader, in wire order. */
package unnamed;

import io.livekit.uniffi.ByteStreamReader;
import io.livekit.uniffi.TextStreamReader;

public final class DataRecord {
    private final String first;
    private final ByteStreamReader second;
    private final TextStreamReader third;

    public DataRecord(String first, ByteStreamReader second, TextStreamReader third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final String getFirst() {
        return first;
    }

    public final ByteStreamReader getSecond() {
        return second;
    }

    public final TextStreamReader getThird() {
        return third;
    }
}
