/*
 * Generated converter of LiveKit's Rust-core bindings, written from its callers: a Boolean travels
 * as one byte, 1 for true and 0 for false. The callers name its size, lift and write in several
 * forms; each hands on to one.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

public final class FfiConverterBoolean implements FfiConverter<Boolean, Byte> {
    public static final FfiConverterBoolean INSTANCE = new FfiConverterBoolean();

    private FfiConverterBoolean() {
    }

    @Override
    public Boolean lift(Byte value) {
        return liftByte(value);
    }

    public Boolean liftByte(byte value) {
        return value != 0;
    }

    @Override
    public Byte lower(Boolean value) {
        return value ? (byte) 1 : (byte) 0;
    }

    @Override
    public long allocationSize(Boolean value) {
        return 1L;
    }

    public long byteSize(boolean value) {
        return 1L;
    }

    public long sizeOfBoolean(boolean value) {
        return 1L;
    }

    @Override
    public Boolean read(ByteBuffer buf) {
        return liftByte(buf.get());
    }

    @Override
    public void write(Boolean value, ByteBuffer buf) {
        buf.put(lower(value));
    }

    public void writeBoolean(boolean value, ByteBuffer buf) {
        write(value, buf);
    }
}
