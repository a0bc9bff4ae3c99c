/*
 * Encodes a nullable UnsignedLong as a tag byte, 0 for null and 1 for present, followed by the
 * value's long as ULongConverter writes it. Values are unboxed before writing and boxed again with
 * UnsignedLong.box after reading, so ULongConverter only sees the plain long. Buffer lifting and
 * lowering go through RustBufferConverterHelpers.
 */
package io.livekit.uniffi;

import unnamed.Sizes;
import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.UnsignedLong;

public final class OptionalObjectConverter implements RustBufferConverter<UnsignedLong> {
   public static final OptionalObjectConverter INSTANCE = new OptionalObjectConverter();

   @Override
   public long allocationSize(@Nullable UnsignedLong value) {
      // Example: null gives 1; a present value gives 1 plus ULongConverter.sizeOfLong of its long,
      // summed through Sizes.checked.
      return value == null ? 1L : Sizes.checked(ULongConverter.INSTANCE.sizeOfLong(value.unbox()) + 1L);
   }

   @Override
   @Nullable
   public UnsignedLong lift(@NotNull RustBuffer.ByValue value) {
      return RustBufferConverter.RustBufferConverterHelpers.liftWith(this, value);
   }

   @Override
   @Nullable
   public UnsignedLong liftFromBuffer(@NotNull RustBuffer.ByValue buf) {
      return RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, buf);
   }

   @Override
   @NotNull
   public RustBuffer.ByValue lower(@Nullable UnsignedLong value) {
      return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, value);
   }

   @Override
   @NotNull
   public RustBuffer.ByValue lowerIntoRustBuffer(@Nullable UnsignedLong value) {
      return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, value);
   }

   @Override
   @Nullable
   public UnsignedLong read(@NotNull ByteBuffer buf) {
      // Any nonzero tag counts as present, not only the 1 that write emits.
      return buf.get() == 0 ? null : UnsignedLong.box(ULongConverter.INSTANCE.readLong(buf));
   }

   @Override
   public void write(@Nullable UnsignedLong value, @NotNull ByteBuffer buf) {
      if (value == null) {
         buf.put((byte)0);
      } else {
         buf.put((byte)1);
         ULongConverter.INSTANCE.writeLong(value.unbox(), buf);
      }
   }

}
