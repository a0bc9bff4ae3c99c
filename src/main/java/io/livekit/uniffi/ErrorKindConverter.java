/*
 * Moves FfiException values across the buffer boundary as a 4-byte ordinal that picks the variant,
 * which read follows with a message string. read maps 1 to ErrorVariantE, 2 to ErrorVariantD, 3 to
 * ErrorVariantC and 4 to ErrorVariant2. write maps each of those subtypes back to the same number.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.ErrorUtil;
import unnamed.NoWhenBranchThrower;
import kotlin.Unit;

public final class ErrorKindConverter implements RustBufferConverter {
   public static final ErrorKindConverter INSTANCE = new ErrorKindConverter();

   // Untyped overrides that delegate to the typed overloads below.
   public Object liftFromRustBuffer(Object value) {
      return this.liftFromRustBuffer((RustBuffer.ByValue)value);
   }

   public Object liftToObject(RustBuffer.ByValue value) {
      return this.liftFromRustBuffer(value);
   }

   @Override
   public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
      return this.lowerIntoRustBuffer((FfiException)value);
   }

   @Override
   public void write(Object value, ByteBuffer buf) {
      this.write((FfiException)value, buf);
   }

   @Override
   public long allocationSize(Object value) {
      return this.allocationSize((FfiException)value);
   }

   @Override
   public RustBuffer.ByValue lower(Object value) {
      return this.lower((FfiException)value);
   }

   @Override
   public FfiException read(ByteBuffer buf) {
      // The ordinal counts from 1, so any value outside 1..4, including 0, takes the default
      // branch.
      int ordinal = buf.getInt();
      FfiException error;
      switch(ordinal) {
      case 1:
         // Each variant's message follows the ordinal as a length-prefixed UTF-8 string read by
         // StringConverter.
         error = new FfiException.ErrorVariantE(StringConverter.INSTANCE.read(buf));
         break;
      case 2:
         error = new FfiException.ErrorVariantD(StringConverter.INSTANCE.read(buf));
         break;
      case 3:
         error = new FfiException.ErrorVariantC(StringConverter.INSTANCE.read(buf));
         break;
      case 4:
         error = new FfiException.ErrorVariant2(StringConverter.INSTANCE.read(buf));
         break;
      default:
         // ErrorUtil.fail receives the message. The null assignment exists only so that error is
         // definitely assigned on every path.
         ErrorUtil.fail("invalid error enum value, something is very wrong!!");
         error = null;
      }

      return error;
   }

   /**
    * A fixed 4 bytes, the width of the ordinal int that write puts, whatever the variant.
    */
   public long allocationSize(FfiException value) {
      return 4L;
   }

   public void write(FfiException value, ByteBuffer buf) {
      // The instanceof chain is checked in the order E, D, C, 2, matching ordinals 1, 2, 3, 4 in
      // read; for example, an ErrorVariantC writes 3. The Unit.INSTANCE locals have no effect on
      // the output.
      if (value instanceof FfiException.ErrorVariantE) {
         buf.putInt(1);
         Unit unit = Unit.INSTANCE;
      } else if (value instanceof FfiException.ErrorVariantD) {
         buf.putInt(2);
         Unit unit = Unit.INSTANCE;
      } else if (value instanceof FfiException.ErrorVariantC) {
         buf.putInt(3);
         Unit unit = Unit.INSTANCE;
      } else {
         // Any other FfiException subtype, or null, reaches NoWhenBranchThrower.throwNoBranch and writes
         // nothing.
         if (!(value instanceof FfiException.ErrorVariant2)) {
            NoWhenBranchThrower.throwNoBranch();
            return;
         }

         buf.putInt(4);
         Unit unit = Unit.INSTANCE;
      }

   }

   public FfiException liftFromRustBuffer(RustBuffer.ByValue rbuf) {
      return (FfiException) RustBufferConverter.RustBufferConverterHelpers.liftWith(this, rbuf);
   }

   public RustBuffer.ByValue lower(FfiException value) {
      return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, value);
   }

   @Override
   public FfiException liftFromBuffer(RustBuffer.ByValue rbuf) {
      return (FfiException) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, rbuf);
   }

   public RustBuffer.ByValue lowerIntoRustBuffer(FfiException v) {
      return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, v);
   }
}
