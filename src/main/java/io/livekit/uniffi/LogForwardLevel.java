/*
 * Generated enum of LiveKit's Rust-core bindings, written from its converter, which reads and
 * writes it by its 1-based ordinal alone. No file names a constant; the constants are the levels
 * of Rust's log crate, most severe first.
 */
package io.livekit.uniffi;

public enum LogForwardLevel {
    ERROR,
    WARN,
    INFO,
    DEBUG,
    TRACE
}
