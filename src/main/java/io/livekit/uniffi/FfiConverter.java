/*
 * Converts values between Java objects and a native byte-buffer form. write and allocationSize
 * serialize a value, and read deserializes one. lower and lift wrap these steps in a RustBuffer.
 * The helper lower allocates a RustBuffer sized by allocationSize, writes into it, and records the
 * bytes written as its length. The helper lift reads one value, requires that the whole buffer was
 * consumed, and then frees the buffer, so a RustBuffer must not be reused after it is lifted.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface FfiConverter<KotlinType, FfiType> {

    default RustBuffer.ByValue lowerIntoRustBuffer(KotlinType value) {
        return FfiConverterHelpers.lower(this, value);
    }

    void write(KotlinType value, ByteBuffer buf);

    long allocationSize(KotlinType value);

    /** A converter whose FFI form is a RustBuffer lifts it as liftFromRustBuffer does; the others lift their own form. */
    default KotlinType lift(FfiType ffiType) {
        // Converters whose FfiType is not RustBuffer.ByValue must override this method, or this
        // cast throws ClassCastException.
        return liftFromRustBuffer((RustBuffer.ByValue) ffiType);
    }

    default KotlinType liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return FfiConverterHelpers.lift(this, rbuf);
    }

    default KotlinType liftFromBuffer(RustBuffer.ByValue rbuf) {
        return liftFromRustBuffer(rbuf);
    }

    default Object liftToObject(RustBuffer.ByValue rbuf) {
        return liftFromRustBuffer(rbuf);
    }

    FfiType lower(KotlinType kotlinType);

    KotlinType read(ByteBuffer buf);

    final class FfiConverterHelpers {
        public static <KotlinType, FfiType> KotlinType lift(FfiConverter<KotlinType, FfiType> converter, RustBuffer.ByValue rbuf) {
            // getClass() here acts only as a null check, so a null buffer throws
            // NullPointerException before anything is read.
            rbuf.getClass();
            RustBuffer.ByValue buf2 = rbuf;
            ByteBuffer buf = buf2.asByteBuffer();
            buf.getClass();
            try {
                KotlinType item = converter.read(buf);
                // A read that leaves bytes unconsumed means the reader and writer disagree on the
                // layout, so any leftover bytes are treated as an error rather than ignored.
                int remainder = buf.remaining();
                if (remainder == 0) {
                    return item;
                }
                throw new RuntimeException("junk remaining in buffer after lifting, something is very wrong!!");
            } finally {
                // The free runs in finally, so the native buffer is released whether read returns,
                // throws, or leaves bytes behind.
                RustBuffer.Companion.free(buf2);
            }
        }

        public static <KotlinType, FfiType> RustBuffer.ByValue lower(FfiConverter<KotlinType, FfiType> converter, KotlinType value) {
            // The buffer's capacity comes from allocationSize, and the length is set below from
            // the actual write position rather than from the capacity.
            RustBuffer.ByValue buf = RustBuffer.Companion.alloc(converter.allocationSize(value));
            try {
                ByteBuffer bbuf = buf.data.getByteBuffer(0L, buf.capacity);
                // Writes use big-endian byte order regardless of the platform's default order.
                bbuf.order(ByteOrder.BIG_ENDIAN);
                converter.write(value, bbuf);
                // The bytes written are taken from the position reached after writing; for
                // example, writing 9 bytes into a 12-byte buffer stores a length of 9.
                buf.writeField("len", (long) bbuf.position());
                return buf;
            } catch (Throwable e) {
                // Frees the buffer if allocationSize succeeded but write threw, so no native
                // buffer leaks, then rethrows the same throwable.
                RustBuffer.Companion.free(buf);
                throw e;
            }
        }
    }
}
