/*
 * The base of the net component's converters: a value of KotlinType travels to native code as
 * FfiType, or written into a RustBuffer. Written from its implementers and callers.
 */
package uniffi.livekit_net;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface Converter<KotlinType, FfiType> {
    Helpers HELPERS = new Helpers();

    long allocationSize(KotlinType value);

    void write(KotlinType value, ByteBuffer buf);

    KotlinType read(ByteBuffer buf);

    FfiType lower(KotlinType value);

    default KotlinType lift(FfiType value) {
        return liftFromRustBuffer((RustBuffer.ByValue) value);
    }

    default KotlinType liftFromRustBuffer(RustBuffer.ByValue buf) {
        return DefaultImpls.lift(this, buf);
    }

    default KotlinType liftFromBuffer(RustBuffer.ByValue buf) {
        return liftFromRustBuffer(buf);
    }

    default RustBuffer.ByValue lowerIntoRustBuffer(KotlinType value) {
        return DefaultImpls.lower(this, value);
    }

    final class DefaultImpls {
        /** Reads one value from the whole buffer, which must be used up, and frees the buffer. */
        public static <KotlinType> KotlinType lift(Converter<KotlinType, ?> converter, RustBuffer.ByValue rbuf) {
            ByteBuffer buf = rbuf.asByteBuffer();
            try {
                KotlinType item = converter.read(buf);
                if (buf.hasRemaining()) {
                    throw new RuntimeException("junk remaining in buffer after lifting, something is very wrong!!");
                }
                return item;
            } finally {
                RustBuffer.Companion.free(rbuf);
            }
        }

        /** Writes the value into a fresh buffer of its allocation size; len is what was written. */
        public static <KotlinType> RustBuffer.ByValue lower(Converter<KotlinType, ?> converter, KotlinType value) {
            RustBuffer.ByValue rbuf = RustBuffer.Companion.alloc(converter.allocationSize(value));
            try {
                ByteBuffer buf = rbuf.data.getByteBuffer(0L, rbuf.capacity);
                buf.order(ByteOrder.BIG_ENDIAN);
                converter.write(value, buf);
                rbuf.writeField("len", (long) buf.position());
                return rbuf;
            } catch (Throwable e) {
                RustBuffer.Companion.free(rbuf);
                throw e;
            }
        }
    }

    /** The same four steps as FfiConverter.ConverterHelpers, for raw converters. */
    final class Helpers {
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> T lift(Converter converter, RustBuffer.ByValue buf) {
            return (T) converter.liftFromRustBuffer(buf);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> T liftWithChecks(Converter converter, RustBuffer.ByValue buf) {
            return (T) DefaultImpls.lift(converter, buf);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public RustBuffer.ByValue lower(Converter converter, Object value) {
            return converter.lowerIntoRustBuffer(value);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public RustBuffer.ByValue lowerWithChecks(Converter converter, Object value) {
            return DefaultImpls.lower(converter, value);
        }
    }
}
