/*
 * Defines two ways a value crosses the native boundary: lift and lower for direct FFI values, and
 * read, write and allocationSize for encoding into a byte buffer. ConverterHelpers builds the
 * RustBuffer paths from the second group. Lowering sizes and allocates a buffer, writes big-endian
 * and records the written length. Lifting reads the value back and frees the buffer.
 */
package uniffi.livekit_datatrack;

import com.sun.jna.Pointer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface Converter<KotlinType, FfiType> {
  KotlinType lift(FfiType value);
  KotlinType liftFromRustBuffer(RustBuffer.ByValue rbuf);
  FfiType lower(KotlinType value);
  RustBuffer.ByValue lowerIntoRustBuffer(KotlinType value);
  KotlinType read(ByteBuffer buf);
  long allocationSize(KotlinType value);
  void write(KotlinType value, ByteBuffer buf);

  public static final class ConverterHelpers {
      public static <KotlinType, FfiType> KotlinType liftFromBuffer(Converter<KotlinType, FfiType> converter, RustBuffer.ByValue buffer) {
          buffer.getClass();

          KotlinType liftedValue;
          ByteBuffer byteBuffer = buffer.asByteBuffer();
          byteBuffer.getClass();

          try {
              liftedValue = converter.read(byteBuffer);
              // If the read does not use up the whole buffer, the reader and writer disagree on
              // layout, so the value is rejected instead of returned.
              if (byteBuffer.hasRemaining()) {
                  throw new RuntimeException("junk remaining in buffer after lifting, something is very wrong!!");
              }
          } finally {
              // The buffer is freed whether reading succeeds or throws, so callers must not touch
              // it afterward.
              RustBuffer.Companion.free(buffer);
          }

          return liftedValue;
      }

      public static <KotlinType, FfiType> RustBuffer.ByValue lowerIntoBuffer(Converter<KotlinType, FfiType> converter, KotlinType value) {
          RustBuffer.ByValue rbuf = RustBuffer.Companion.alloc(converter.allocationSize(value));

          try {
              Pointer rbufPointer = rbuf.data;
              rbufPointer.getClass();
              ByteBuffer byteBuffer = rbufPointer.getByteBuffer(0L, rbuf.capacity);
              // Big-endian order fixes the byte layout that every read and write uses.
              byteBuffer.order(ByteOrder.BIG_ENDIAN);
              converter.write(value, byteBuffer);
              // len records the bytes actually written, which can be less than capacity. For
              // example, the allocationSize of a string reserves 3 bytes per char.
              rbuf.writeField("len", (long) byteBuffer.position());
              return rbuf;
          } catch (Throwable error) {
              // The buffer is freed here only on failure; on success ownership passes to the
              // caller.
              RustBuffer.Companion.free(rbuf);
              throw error;
          }
      }
  }
}
