/*
 * Reads a JSON int array into the existing int[] field of the target object, found by reflection,
 * and overwrites its elements in place instead of allocating a new array.
 */
package unnamed;

import com.alibaba.fastjson2.JSONReader;

import java.lang.reflect.Field;

public final class IntArrayFieldReader<T> extends FieldReaderBase<T> {
   public IntArrayFieldReader(String fieldName, Class fieldClass, int ordinal, long features, String format, int[] defaultValue, Field field) {
      super(fieldName, fieldClass, fieldClass, ordinal, features, format, defaultValue, field);
   }

   @Override
   public void readArray(JSONReader jsonReader, T object) {
      if (!jsonReader.s3()) {
         int[] array = null;

         try {
            // If the reflective read fails, the error is logged and the method returns before any
            // element is read.
            array = (int[])this.field.get(object);
         } catch (Exception e) {
            ErrorLogger.log(jsonReader.Z("set " + this.fieldClass + " error"), e);
            return;
         }

         // Fills the existing array in place; extra elements are read and dropped.
         if (jsonReader.x0()) {
            int i = 0;

            while(!jsonReader.w0()) {
               int item = jsonReader.y3();
               // Each value is still read when the array is null or full, which keeps the reader
               // in step; a shorter JSON array leaves the trailing elements unchanged, e.g. [7]
               // into {1,2,3} gives {7,2,3}.
               if (array != null && i < array.length) {
                  array[i] = item;
               }

               ++i;
            }
         }
      }

   }

   @Override
   public boolean isArrayField() {
      return true;
   }
}
