/*
 * Converts the ClientException hierarchy to and from byte buffers that cross to the Rust side.
 * Each subtype is written as a 4-byte tag from 1 to 15, followed by its fields if it has any.
 * allocationSize, write and read must agree on the same tag numbers and field order:
 * allocationSize predicts how many bytes write will emit, and read rebuilds the matching subtype
 * from the tag. The Object overloads cast and forward to the typed methods, and the lift and lower
 * methods pass this converter to shared helpers on RustBufferConverter and FfiConverter.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.ErrorUtil;
import unnamed.Sizes;
import unnamed.NoWhenBranchThrower;

public final class ErrorEnumFfiConverter implements RustBufferConverter {
   /**
    * The converter holds no state, so this one shared instance serves every caller.
    */
   public static final ErrorEnumFfiConverter INSTANCE = new ErrorEnumFfiConverter();

   /**
    * A value that is not a ClientException fails the cast with ClassCastException before any
    * encoding starts.
    */
   public RustBuffer.ByValue lowerToBuffer(Object value) {
      return lowerToBuffer((ClientException) value);
   }

   @Override
   public void write(Object value, ByteBuffer buf) {
      write((ClientException) value, buf);
   }

   @Override
   public long allocationSize(Object value) {
      return allocationSize((ClientException) value);
   }

   @Override
   public Object lift(Object value) {
      return lift((RustBuffer.ByValue) value);
   }

   public Object liftRustBuffer(RustBuffer.ByValue byValue) {
      return lift(byValue);
   }

   /**
    * Decoding goes through RustBufferConverterHelpers.liftWith with this converter, while
    * liftFromBuffer below goes through FfiConverterHelpers.lift instead.
    */
   public ClientException lift(RustBuffer.ByValue byValue) {
      return (ClientException) RustBufferConverter.RustBufferConverterHelpers.liftWith(this, byValue);
   }

   @Override
   public ClientException liftFromBuffer(RustBuffer.ByValue byValue) {
      return (ClientException) FfiConverter.FfiConverterHelpers.lift(this, byValue);
   }

   @Override
   public RustBuffer.ByValue lower(Object value) {
      return lower((ClientException) value);
   }

   public RustBuffer.ByValue lower(ClientException value) {
      return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, value);
   }

   public RustBuffer.ByValue lowerToBuffer(ClientException value) {
      return FfiConverter.FfiConverterHelpers.lower(this, value);
   }

   /**
    * Returns the byte count that write will produce: 4 for the tag alone, plus the encoded size of
    * each field. A ConnectionClosedException, for example, needs just 4 bytes, and an IoException
    * needs 4 plus StringConverter's size for its reason.
    */
   public long allocationSize(ClientException value) {
      long size;
      if (value instanceof ClientException.ConnectionClosedException) {
         size = 4L;
      } else if (value instanceof ClientException.ClientReasonException) {
         // Subtypes that carry a reason add the string's own encoded size to the 4-byte tag, and
         // the sum is passed through Sizes.checked.
         size = Sizes.checked(4L + StringConverter.INSTANCE.allocationSize(((ClientException.ClientReasonException)value).getReason()));
      } else if (value instanceof ClientException.IoException) {
         size = Sizes.checked(4L + StringConverter.INSTANCE.allocationSize(((ClientException.IoException)value).getReason()));
      } else if (value instanceof ClientException.DisconnectedException) {
         size = 4L;
      } else if (value instanceof ClientException.AlreadyExistsException) {
         size = 4L;
      } else if (value instanceof ClientException.UnsupportedException) {
         size = 4L;
      } else if (value instanceof ClientException.InvalidStateException) {
         size = 4L;
      } else if (value instanceof ClientException.PermissionDeniedException) {
         size = 4L;
      } else if (value instanceof ClientException.InternalException) {
         size = Sizes.checked(4L + StringConverter.INSTANCE.allocationSize(((ClientException.InternalException)value).getReason()));
      } else if (value instanceof ClientException.PublishFailedException) {
         size = 4L;
      } else if (value instanceof ClientException.EncryptionMismatchException) {
         ClientException.EncryptionMismatchException mismatch = (ClientException.EncryptionMismatchException)value;
         // Expected and received are written back to back, so the size is the tag plus both
         // encodings, with each partial sum passed through Sizes.checked.
         long expectedSize = 4L + EncryptionTypeConverter.INSTANCE.allocationSize(mismatch.getExpected());
         size = Sizes.checked(Sizes.checked(expectedSize) + EncryptionTypeConverter.INSTANCE.allocationSize(mismatch.getReceived()));
      } else if (value instanceof ClientException.NotConnectedException) {
         size = 4L;
      } else if (value instanceof ClientException.NotFoundException) {
         size = 4L;
      } else if (value instanceof ClientException.TimeoutException) {
         size = 4L;
      } else {
         // SubscribeFailedException is the last subtype listed. Any other value, including null
         // because instanceof is false for null, reaches throwNoBranch.
         if (!(value instanceof ClientException.SubscribeFailedException)) {
            NoWhenBranchThrower.throwNoBranch();
            return 0L;
         }

         size = 4L;
      }

      return size;
   }

   /**
    * Writes the tag first and then the fields, in the order read expects. The buffer needs at
    * least allocationSize(value) bytes remaining, or ByteBuffer throws BufferOverflowException.
    */
   public void write(ClientException value, ByteBuffer buf) {
      if (value instanceof ClientException.ConnectionClosedException) {
         buf.putInt(1);
      } else if (value instanceof ClientException.ClientReasonException) {
         buf.putInt(2);
         StringConverter.INSTANCE.write(((ClientException.ClientReasonException)value).getReason(), buf);
      } else if (value instanceof ClientException.IoException) {
         buf.putInt(3);
         StringConverter.INSTANCE.write(((ClientException.IoException)value).getReason(), buf);
      } else if (value instanceof ClientException.DisconnectedException) {
         buf.putInt(4);
      } else if (value instanceof ClientException.AlreadyExistsException) {
         buf.putInt(5);
      } else if (value instanceof ClientException.UnsupportedException) {
         buf.putInt(6);
      } else if (value instanceof ClientException.InvalidStateException) {
         buf.putInt(7);
      } else if (value instanceof ClientException.PermissionDeniedException) {
         buf.putInt(8);
      } else if (value instanceof ClientException.InternalException) {
         buf.putInt(9);
         StringConverter.INSTANCE.write(((ClientException.InternalException)value).getReason(), buf);
      } else if (value instanceof ClientException.PublishFailedException) {
         buf.putInt(10);
      } else if (value instanceof ClientException.EncryptionMismatchException) {
         buf.putInt(11);
         // Expected is written before received, and read decodes them in that same order, so
         // swapping these two calls would swap the two values when they are read back.
         ClientException.EncryptionMismatchException mismatch = (ClientException.EncryptionMismatchException)value;
         EncryptionTypeConverter.INSTANCE.write(mismatch.getExpected(), buf);
         EncryptionTypeConverter.INSTANCE.write(mismatch.getReceived(), buf);
      } else if (value instanceof ClientException.NotConnectedException) {
         buf.putInt(12);
      } else if (value instanceof ClientException.NotFoundException) {
         buf.putInt(13);
      } else if (value instanceof ClientException.TimeoutException) {
         buf.putInt(14);
      } else {
         // As in allocationSize, an unlisted subtype or null writes nothing and reaches
         // throwNoBranch.
         if (!(value instanceof ClientException.SubscribeFailedException)) {
            NoWhenBranchThrower.throwNoBranch();
            return;
         }

         buf.putInt(15);
      }
   }

   @Override
   public ClientException read(ByteBuffer buf) {
      // Consumes the 4-byte tag and then only the fields that tag carries, which leaves the buffer
      // positioned just after this error. Tag 9, for example, reads one string and returns an
      // InternalException with that string as its reason.
      switch (buf.getInt()) {
         case 1:
            return new ClientException.ConnectionClosedException();
         case 2:
            return new ClientException.ClientReasonException(StringConverter.INSTANCE.read(buf));
         case 3:
            return new ClientException.IoException(StringConverter.INSTANCE.read(buf));
         case 4:
            return new ClientException.DisconnectedException();
         case 5:
            return new ClientException.AlreadyExistsException();
         case 6:
            return new ClientException.UnsupportedException();
         case 7:
            return new ClientException.InvalidStateException();
         case 8:
            return new ClientException.PermissionDeniedException();
         case 9:
            return new ClientException.InternalException(StringConverter.INSTANCE.read(buf));
         case 10:
            return new ClientException.PublishFailedException();
         case 11:
            // Fields are read in write order: expected first, then received.
            EncryptionTypeConverter converter = EncryptionTypeConverter.INSTANCE;
            EncryptionType expected = converter.read(buf);
            EncryptionType received = converter.read(buf);
            return new ClientException.EncryptionMismatchException(expected, received);
         case 12:
            return new ClientException.NotConnectedException();
         case 13:
            return new ClientException.NotFoundException();
         case 14:
            return new ClientException.TimeoutException();
         case 15:
            return new ClientException.SubscribeFailedException();
         default:
            // A tag outside 1 to 15 means the bytes do not follow this layout; ErrorUtil.fail is
            // called, and null is returned if that call comes back.
            ErrorUtil.fail("invalid error enum value, something is very wrong!!");
            return null;
      }
   }
}
