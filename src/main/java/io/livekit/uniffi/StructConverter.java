/*
 * Serializes a StructRecord as its nine fields back to back, each handled by its own converter.
 * The fields are an optional duration, a duration, a byte array, three strings, an optional string
 * map, a fourth string and an optional value. allocationSize, read and write visit the fields in
 * that one order, which is the wire layout. Changing the order in one method without the others
 * misaligns every later field. RustBuffer lifting and lowering go through
 * RustBufferConverterHelpers.
 */
package io.livekit.uniffi;

import unnamed.Sizes;
import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.StructRecord;
import unnamed.UnsignedLong;

public final class StructConverter implements RustBufferConverter<StructRecord> {
   @NotNull
   public static final StructConverter INSTANCE = new StructConverter();

   @Override
   public long allocationSize(@NotNull StructRecord value) {
      // Sizes of the first three fields; every partial sum passes through Sizes.checked before the
      // next field is added.
      long size = Sizes.checked(Sizes.checked(OptionalDurationConverter.INSTANCE.allocationSize(value.getOptionalDuration()) + DurationConverter.INSTANCE.allocationSize(value.getDuration())) + ByteArrayConverter.INSTANCE.allocationSize(value.getByteArray()));
      StringConverter2 stringConverter = StringConverter2.INSTANCE;
      // Adds the remaining six field sizes in wire order, each step again through Sizes.checked.
      return Sizes.checked(Sizes.checked(Sizes.checked(Sizes.checked(Sizes.checked(Sizes.checked(size + stringConverter.allocationSize(value.getFirstString())) + stringConverter.allocationSize(value.getSecondString())) + stringConverter.allocationSize(value.getThirdString()))
              + OptionalStringMapConverter.INSTANCE.allocationSize(value.getOptionalStringMap())) + stringConverter.allocationSize(value.getFourthString())) + OptionalFfiConverter2.INSTANCE.allocationSize(value.getOptionalValue()));
   }

   @Override
   @NotNull
   public StructRecord lift(@NotNull RustBuffer.ByValue value) {
      return RustBufferConverter.RustBufferConverterHelpers.liftWith(this, value);
   }

   @Override
   @NotNull
   public StructRecord liftFromBuffer(@NotNull RustBuffer.ByValue buf) {
      return RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, buf);
   }

   @Override
   @NotNull
   public RustBuffer.ByValue lower(@Nullable StructRecord value) {
      return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, value);
   }

   @Override
   @NotNull
   public RustBuffer.ByValue lowerIntoRustBuffer(@Nullable StructRecord value) {
      return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, value);
   }

   @Override
   @NotNull
   public StructRecord read(@NotNull ByteBuffer buf) {
      // Constructor arguments are evaluated left to right, so each read consumes the next field
      // from buf in the order write put them; the argument order is the read order.
      return new StructRecord(OptionalDurationConverter.INSTANCE.read(buf), DurationConverter.INSTANCE.read(buf), ByteArrayConverter.INSTANCE.read(buf), StringConverter2.INSTANCE.read(buf), StringConverter2.INSTANCE.read(buf), StringConverter2.INSTANCE.read(buf), OptionalStringMapConverter.INSTANCE.read(buf), StringConverter2.INSTANCE.read(buf), OptionalFfiConverter2.INSTANCE.read(buf));
   }

   @Override
   public void write(@NotNull StructRecord value, @NotNull ByteBuffer buf) {
      // Write order must match read and allocationSize exactly, since nothing is written between
      // fields to mark where one ends.
      OptionalDurationConverter.INSTANCE.write(value.getOptionalDuration(), buf);
      DurationConverter.INSTANCE.write(value.getDuration(), buf);
      ByteArrayConverter.INSTANCE.write(value.getByteArray(), buf);
      StringConverter2.INSTANCE.write(value.getFirstString(), buf);
      StringConverter2.INSTANCE.write(value.getSecondString(), buf);
      StringConverter2.INSTANCE.write(value.getThirdString(), buf);
      OptionalStringMapConverter.INSTANCE.write(value.getOptionalStringMap(), buf);
      StringConverter2.INSTANCE.write(value.getFourthString(), buf);
      OptionalFfiConverter2.INSTANCE.write(value.getOptionalValue(), buf);
   }
}
