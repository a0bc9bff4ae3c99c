/*
 * Serializes a ConnectionInfo record as its fields written back to back, each through the
 * converter for its type. read, write and allocationSize must visit the fields in the same order,
 * because the buffer holds no field names or offsets. The lift and lower methods route through
 * RustBufferConverterHelpers with this converter.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.ConnectionInfo;

public final class RecordConverter implements RustBufferConverter {
   public static final RecordConverter INSTANCE = new RecordConverter();

   public RustBuffer.ByValue lowerToBuffer(Object value) {
      return lowerToBuffer((ConnectionInfo)value);
   }

   @Override
   public void write(Object value, ByteBuffer buf) {
      write((ConnectionInfo)value, buf);
   }

   @Override
   public long allocationSize(Object value) {
      return allocationSize((ConnectionInfo)value);
   }

   @Override
   public Object lift(Object value) {
      return lift((RustBuffer.ByValue)value);
   }

   public Object liftToObject(RustBuffer.ByValue value) {
      return lift(value);
   }

   public long allocationSize(ConnectionInfo value) {
      // Sums the encoded size of each field that write emits. This line covers the three leading
      // fields, and the next adds the four StringConverter2 values, the optional object, the flag
      // and the extra value.
      long size = StringConverter.INSTANCE.allocationSize(value.getText()) + StringMapConverter.INSTANCE.allocationSize(value.getEntries()) + StringListConverter.INSTANCE.allocationSize(value.getItems());
      StringConverter2 converter = StringConverter2.INSTANCE;
      return size + converter.allocationSize(value.getPrimaryValue()) + converter.allocationSize(value.getSecondaryValue()) + converter.allocationSize(value.getTertiaryValue())
              + OptionalObjectConverter.INSTANCE.allocationSize(value.getOptionalObject()) + OptionalBooleanConverter.INSTANCE.allocationSize(value.getFlag()) + converter.allocationSize(value.getExtraValue());
   }

   public ConnectionInfo lift(RustBuffer.ByValue value) {
      return (ConnectionInfo)RustBufferConverter.RustBufferConverterHelpers.liftWith(this, value);
   }

   @Override
   public ConnectionInfo liftFromBuffer(RustBuffer.ByValue value) {
      return (ConnectionInfo)RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, value);
   }

   public RustBuffer.ByValue lower(ConnectionInfo value) {
      return RustBufferConverter.RustBufferConverterHelpers.<ConnectionInfo>lowerWith(this, value);
   }

   public RustBuffer.ByValue lowerToBuffer(ConnectionInfo value) {
      return RustBufferConverter.RustBufferConverterHelpers.<ConnectionInfo>lowerChecked(this, value);
   }

   @Override
   public ConnectionInfo read(ByteBuffer buf) {
      // Arguments are read in wire order: text, entries, items, primary, secondary, tertiary,
      // optional object, flag, extra value. The final null argument is not taken from the buffer.
      return new ConnectionInfo(StringConverter.INSTANCE.read(buf), StringMapConverter.INSTANCE.read(buf), StringListConverter.INSTANCE.read(buf), StringConverter2.INSTANCE.read(buf), StringConverter2.INSTANCE.read(buf), StringConverter2.INSTANCE.read(buf), OptionalObjectConverter.INSTANCE.read(buf), OptionalBooleanConverter.INSTANCE.read(buf), StringConverter2.INSTANCE.read(buf), null);
   }

   @Override
   public RustBuffer.ByValue lower(Object value) {
      return lower((ConnectionInfo)value);
   }

   /**
    * A field added to ConnectionInfo needs a step here and, at the same position, in read and
    * allocationSize. Otherwise every later field is read from the wrong offset.
    */
   public void write(ConnectionInfo value, ByteBuffer buf) {
      StringConverter.INSTANCE.write(value.getText(), buf);
      StringMapConverter.INSTANCE.write(value.getEntries(), buf);
      StringListConverter.INSTANCE.write(value.getItems(), buf);
      StringConverter2.INSTANCE.write(value.getPrimaryValue(), buf);
      StringConverter2.INSTANCE.write(value.getSecondaryValue(), buf);
      StringConverter2.INSTANCE.write(value.getTertiaryValue(), buf);
      OptionalObjectConverter.INSTANCE.write(value.getOptionalObject(), buf);
      OptionalBooleanConverter.INSTANCE.write(value.getFlag(), buf);
      StringConverter2.INSTANCE.write(value.getExtraValue(), buf);
   }
}
