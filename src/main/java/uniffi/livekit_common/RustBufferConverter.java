/*
 * Generated runtime type of the LiveKit Rust-core bindings (common component), written from its
 * callers: a converter whose native form is this package's RustBuffer.
 */
package uniffi.livekit_common;

public interface RustBufferConverter {
    RustBuffer.ByValue lower(Object value);

    Object liftRustBuffer(RustBuffer.ByValue rbuf);
}
