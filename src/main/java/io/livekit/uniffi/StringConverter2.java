/*
 * Converts nullable strings using one flag byte followed, when present, by StringConverter's
 * encoding. For example, null is written as a single 0 byte, and a non-null string as 1 followed
 * by its StringConverter bytes. The Object overloads cast and delegate, and lift and lower go
 * through FfiConverterHelpers.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.Sizes;

public final class StringConverter2 implements RustBufferConverter {

    public static final StringConverter2 INSTANCE = new StringConverter2();

    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoRustBuffer((String) obj);
    }

    public void write(Object obj, ByteBuffer buffer) {
        write((String) obj, buffer);
    }

    public long allocationSize(Object obj) {
        return allocationSize((String) obj);
    }

    public Object lift(Object obj) {
        return lift((RustBuffer.ByValue) obj);
    }

    public Object liftToObject(RustBuffer.ByValue byValue) {
        return lift(byValue);
    }

    public long allocationSize(String value) {
        // Null needs only the flag byte.
        if (value == null) {
            return 1L;
        }
        // One extra byte for the presence flag.
        return Sizes.checked(StringConverter.INSTANCE.allocationSize(value) + 1L);
    }

    public String lift(RustBuffer.ByValue byteBuffer) {
        return (String) FfiConverter.FfiConverterHelpers.lift(this, byteBuffer);
    }

    @Override
    public String liftFromBuffer(RustBuffer.ByValue byteBuffer) {
        return (String) FfiConverter.FfiConverterHelpers.lift(this, byteBuffer);
    }

    public RustBuffer.ByValue lower(String str) {
        return FfiConverter.FfiConverterHelpers.lower(this, str);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(String str) {
        return FfiConverter.FfiConverterHelpers.lower(this, str);
    }

    @Override
    public String read(ByteBuffer buf) {
        // Only a 0 flag means null; any other flag value is read as present.
        if (((int) buf.get()) == 0) {
            return null;
        }
        return StringConverter.INSTANCE.read(buf);
    }

    @Override
    public RustBuffer.ByValue lower(Object obj) {
        return lower((String) obj);
    }

    public void write(String value, ByteBuffer buf) {
        if (value == null) {
            // The 0 flag alone marks null; nothing follows it.
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            StringConverter.INSTANCE.write(value, buf);
        }
    }
}
