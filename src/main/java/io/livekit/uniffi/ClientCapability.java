/*
 * Generated enum of LiveKit's Rust-core bindings, written from its converter, which reads and
 * writes it by its 1-based ordinal alone. No file names a constant; the constants are those of
 * LiveKit's protocol enum ClientInfo.Capability (livekit-android's livekit.LivekitModels), in its
 * order.
 */
package io.livekit.uniffi;

public enum ClientCapability {
    UNUSED,
    PACKET_TRAILER
}
