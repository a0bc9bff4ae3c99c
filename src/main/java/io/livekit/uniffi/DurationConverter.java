/*
 * Converter of LiveKit's Rust-core bindings for a Duration, written from its callers
 * (OptionalDurationConverter, StructConverter): uniffi's form, whole seconds as an unsigned 64-bit
 * value and then the nanoseconds of the second as an unsigned 32-bit value, 12 bytes.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;
import java.time.Duration;

public final class DurationConverter {
    public static final DurationConverter INSTANCE = new DurationConverter();

    public long allocationSize(Duration value) {
        return 12L;
    }

    public Duration read(ByteBuffer buf) {
        long seconds = buf.getLong();
        return Duration.ofSeconds(seconds, Integer.toUnsignedLong(buf.getInt()));
    }

    public void write(Duration value, ByteBuffer buf) {
        buf.putLong(value.getSeconds());
        buf.putInt(value.getNano());
    }
}
