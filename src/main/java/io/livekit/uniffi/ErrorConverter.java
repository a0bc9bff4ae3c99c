/*
 * Maps FfiException2 values to and from an int variant tag in a RustBuffer. read picks the
 * subclass from the tag and reads one string as its payload, while write picks the tag from the
 * runtime subclass. The Object overloads cast and forward to the typed ones, so an argument of the
 * wrong type fails with ClassCastException.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.ErrorUtil;
import unnamed.NoWhenBranchThrower;

public final class ErrorConverter implements RustBufferConverter {
   public static final ErrorConverter INSTANCE = new ErrorConverter();

   public RustBuffer.ByValue lowerToBuffer(Object value) {
      return lowerToBuffer((FfiException2)value);
   }

   @Override
   public void write(Object value, ByteBuffer buf) {
      write((FfiException2)value, buf);
   }

   @Override
   public long allocationSize(Object value) {
      return allocationSize((FfiException2)value);
   }

   @Override
   public Object lift(Object value) {
      return lift((RustBuffer.ByValue)value);
   }

   public Object liftToObject(RustBuffer.ByValue value) {
      return lift(value);
   }

   public long allocationSize(FfiException2 value) {
      // Covers the 4-byte variant tag only, which matches what write puts into the buffer.
      return 4L;
   }

   public FfiException2 lift(RustBuffer.ByValue value) {
      return (FfiException2)RustBufferConverter.RustBufferConverterHelpers.liftWith(this, value);
   }

   @Override
   public FfiException2 liftFromBuffer(RustBuffer.ByValue value) {
      return (FfiException2)RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, value);
   }

   public RustBuffer.ByValue lower(FfiException2 value) {
      return RustBufferConverter.RustBufferConverterHelpers.<FfiException2>lowerWith(this, value);
   }

   public RustBuffer.ByValue lowerToBuffer(FfiException2 value) {
      return RustBufferConverter.RustBufferConverterHelpers.<FfiException2>lowerChecked(this, value);
   }

   @Override
   public FfiException2 read(ByteBuffer buf) {
      // Tags 3 and 4 map to ErrorVariant4 and ErrorVariant3. write uses the same crossed mapping,
      // so the two methods stay in step and must be changed together.
      int variant = buf.getInt();
      FfiException2 result;
      switch(variant) {
      case 1:
         result = new FfiException2.ErrorVariant1(StringConverter.INSTANCE.read(buf));
         break;
      case 2:
         result = new FfiException2.ErrorVariant2(StringConverter.INSTANCE.read(buf));
         break;
      case 3:
         result = new FfiException2.ErrorVariant4(StringConverter.INSTANCE.read(buf));
         break;
      case 4:
         result = new FfiException2.ErrorVariant3(StringConverter.INSTANCE.read(buf));
         break;
      default:
         // Any tag outside 1 to 4 ends here. The null return is reached only if ErrorUtil.fail
         // returns normally.
         ErrorUtil.fail("invalid error enum value, something is very wrong!!");
         return null;
      }

      return result;
   }

   @Override
   public RustBuffer.ByValue lower(Object value) {
      return lower((FfiException2)value);
   }

   // Only the variant tag is written.
   public void write(FfiException2 value, ByteBuffer buf) {
      // Subclasses are tested in the order 1, 2, 4, 3 so that they emit tags 1, 2, 3, 4 in turn.
      if (value instanceof FfiException2.ErrorVariant1) {
         buf.putInt(1);
      } else if (value instanceof FfiException2.ErrorVariant2) {
         buf.putInt(2);
      } else if (value instanceof FfiException2.ErrorVariant4) {
         buf.putInt(3);
      } else {
         // Any other value, including null, writes nothing and calls NoWhenBranchThrower.throwNoBranch() instead.
         if (!(value instanceof FfiException2.ErrorVariant3)) {
            NoWhenBranchThrower.throwNoBranch();
            return;
         }

         buf.putInt(4);
      }
   }
}
