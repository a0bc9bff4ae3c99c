package unnamed;

import com.alibaba.fastjson2.JSONReader;

import java.lang.reflect.Field;

public final class StringFieldReader<T> extends l14<T> {
   public final long fieldOffset;
   public final boolean trimStrings;
   public final boolean upperCase;
   public final boolean emptyAsNull;

   public StringFieldReader(String fieldName, Class fieldType, int ordinal, long features, String format, String defaultValue, Field field) {
      super(fieldName, fieldType, fieldType, ordinal, features, format, null, defaultValue, null, field);
      this.trimStrings = "trim".equals(format) || (features & JSONReader.Feature.TrimString.mask) != 0L;
      this.upperCase = "upper".equals(format);
      this.fieldOffset = UnsafeAccess.UNSAFE.objectFieldOffset(field);
      this.emptyAsNull = (features & JSONReader.Feature.EmptyStringAsNull.mask) != 0L;
   }

   @Override
   public boolean L(Class valueClass) {
      return true;
   }

   @Override
   public void J(JSONReader reader, T object) {
      String fieldValue = reader.w4();
      if (fieldValue != null) {
         if (this.trimStrings) {
            fieldValue = fieldValue.trim();
         }

         if (this.upperCase) {
            fieldValue = fieldValue.toUpperCase();
         }

         // Trimming runs before the empty check, so with both flags on, "  " becomes "" and then
         // null; a blank string that is not trimmed is not empty and is kept.
         if (this.emptyAsNull && fieldValue.isEmpty()) {
            fieldValue = null;
         }
      }

      UnsafeAccess.UNSAFE.putObject(object, this.fieldOffset, fieldValue);
   }

   @Override
   public void K(JSONReader reader, T object) {
      String fieldValue = reader.w4();
      if (fieldValue != null) {
         if (this.trimStrings) {
            fieldValue = fieldValue.trim();
         }

         if (this.upperCase) {
            fieldValue = fieldValue.toUpperCase();
         }

         if (this.emptyAsNull && fieldValue.isEmpty()) {
            fieldValue = null;
         }
      }

      if (this.emptyAsNull && fieldValue != null && fieldValue.isEmpty()) {
         fieldValue = null;
      }

      this.g(object, fieldValue);
   }

   @Override
   public String I(JSONReader reader) {
      // Unlike J, K and g, this path trims and maps empty to null but does not upper-case.
      String value = reader.w4();
      if (this.trimStrings && value != null) {
         value = value.trim();
      }

      if (this.emptyAsNull && value != null && value.isEmpty()) {
         value = null;
      }

      return value;
   }

   @Override
   public void g(T object, Object value) {
      // Non-string values, such as the number 42, are converted with toString to "42" before
      // normalization; null stays null.
      String tempValue = value != null && !(value instanceof String) ? value.toString() : (String)value;
      if (tempValue != null) {
         if (this.trimStrings) {
            tempValue = tempValue.trim();
         }

         if (this.upperCase) {
            tempValue = tempValue.toUpperCase();
         }

         if (this.emptyAsNull && tempValue.isEmpty()) {
            tempValue = null;
         }
      }

      UnsafeAccess.UNSAFE.putObject(object, this.fieldOffset, tempValue);
   }
}
