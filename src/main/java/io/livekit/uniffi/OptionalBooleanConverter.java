/*
 * Encodes a nullable Boolean as a one-byte presence tag. When a value is present, the tag is
 * followed by the boolean as FfiConverterBoolean writes it. write puts 0 for null and 1 otherwise;
 * read treats 0 as null and any other tag byte as present. lift and lower go through
 * RustBufferConverterHelpers to FfiConverterHelpers.
 */
package io.livekit.uniffi;

import unnamed.Sizes;
import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.UnsignedLong;

public final class OptionalBooleanConverter implements RustBufferConverter<Boolean> {
   @NotNull
   public static final OptionalBooleanConverter INSTANCE = new OptionalBooleanConverter();

   @Override
   public long allocationSize(@Nullable Boolean value) {
      // Null needs only the tag byte. A present value needs the tag plus
      // FfiConverterBoolean.byteSize, summed through Sizes.checked.
      return value == null ? 1L : Sizes.checked(FfiConverterBoolean.INSTANCE.byteSize(value) + 1L);
   }

   @Override
   @Nullable
   public Boolean lift(@NotNull RustBuffer.ByValue value) {
      return RustBufferConverter.RustBufferConverterHelpers.liftWith(this, value);
   }

   @Override
   @Nullable
   public Boolean liftFromBuffer(@NotNull RustBuffer.ByValue buf) {
      return RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, buf);
   }

   @Override
   @NotNull
   public RustBuffer.ByValue lower(@Nullable Boolean value) {
      return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, value);
   }

   @Override
   @NotNull
   public RustBuffer.ByValue lowerIntoRustBuffer(@Nullable Boolean value) {
      return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, value);
   }

   @Override
   @Nullable
   public Boolean read(@NotNull ByteBuffer buf) {
      // The tag is consumed first, so the boolean read starts one byte later.
      return buf.get() == 0 ? null : FfiConverterBoolean.INSTANCE.read(buf);
   }

   @Override
   public void write(@Nullable Boolean value, @NotNull ByteBuffer buf) {
      if (value == null) {
         buf.put((byte)0);
      } else {
         buf.put((byte)1);
         FfiConverterBoolean.INSTANCE.writeBoolean(value, buf);
      }

   }
}
