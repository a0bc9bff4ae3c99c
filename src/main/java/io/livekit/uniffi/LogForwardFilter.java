/*
 * Generated enum of LiveKit's Rust-core bindings, written from its converter, which reads and
 * writes it by its 1-based ordinal alone. No file names a constant; the constants are the level
 * filters of Rust's log crate: off, then the levels, most severe first.
 */
package io.livekit.uniffi;

public enum LogForwardFilter {
    OFF,
    ERROR,
    WARN,
    INFO,
    DEBUG,
    TRACE
}
