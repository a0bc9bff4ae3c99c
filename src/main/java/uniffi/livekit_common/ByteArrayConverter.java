/*
 * Generated converter of the LiveKit Rust-core bindings (common component), written from its
 * callers: plain bytes in this package's RustBuffer. The wire form (a 4-byte length, then the bytes)
 * and the native buffer's allocation are the data-track component's BytesConverter's, which this
 * hands on to; the library holds both components, so one buffer serves either.
 */
package uniffi.livekit_common;

import uniffi.livekit_datatrack.BytesConverter;

public final class ByteArrayConverter implements RustBufferConverter {
    public static final ByteArrayConverter INSTANCE = new ByteArrayConverter();

    @Override
    public RustBuffer.ByValue lower(Object value) {
        uniffi.livekit_datatrack.RustBuffer.ByValue lowered = BytesConverter.INSTANCE.lower((byte[]) value);
        return RustBuffer.Companion.create(lowered.capacity, lowered.len, lowered.data);
    }

    @Override
    public Object liftRustBuffer(RustBuffer.ByValue rbuf) {
        return BytesConverter.INSTANCE.liftRustBuffer(
                uniffi.livekit_datatrack.RustBuffer.Companion.create(rbuf.capacity, rbuf.len, rbuf.data));
    }
}
