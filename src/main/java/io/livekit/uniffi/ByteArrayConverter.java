/*
 * Converts byte arrays to and from the length-prefixed form carried in a RustBuffer. read and
 * write handle the wire layout and allocationSize sizes it, while the lift and lower methods pass
 * this converter to RustBufferConverterHelpers.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;


public final class ByteArrayConverter implements RustBufferConverter<byte[]> {
   public static final ByteArrayConverter INSTANCE = new ByteArrayConverter();

   @Override
   public byte[] lift(RustBuffer.ByValue value) {
      return (byte[])RustBufferConverter.RustBufferConverterHelpers.liftWith(this, value);
   }

   @Override
   public byte[] liftFromBuffer(RustBuffer.ByValue value) {
      return (byte[])RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, value);
   }

   @Override
   public RustBuffer.ByValue lower(byte[] value) {
      return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, value);
   }

   public RustBuffer.ByValue lowerToBuffer(byte[] value) {
      return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, value);
   }

   @Override
   public byte[] read(ByteBuffer buf) {
      // The 4-byte length comes first. A negative length makes the array allocation throw, and get
      // throws if fewer bytes remain than the length asks for.
      int len = buf.getInt();
      byte[] byteArr = new byte[len];
      buf.get(byteArr);
      return byteArr;
   }

   @Override
   public void write(byte[] value, ByteBuffer buf) {
      buf.putInt(value.length);
      buf.put(value);
   }

   @Override
   public long allocationSize(byte[] value) {
      // Four bytes of length prefix plus the payload, so a 10-byte array needs 14.
      return value.length + 4L;
   }

   public Object liftToObject(RustBuffer.ByValue value) {
      return lift(value);
   }
}
