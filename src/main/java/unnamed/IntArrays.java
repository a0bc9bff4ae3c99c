/*
 * Builds int arrays: mapToIntArray calls init for each index from 0 to size minus 1 in order,
 * stores each result's l0 value, and returns what efe.d gives for the array; intArrayOf returns
 * its varargs array itself.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class IntArrays {
   public static final int[] mapToIntArray(int size, Function1<? super Integer, cfe> init) {
      int[] values = new int[size];

      for(int index = 0; index < size; ++index) {
         values[index] = init.invoke(index).l0();
      }

      return efe.d(values);
   }

   public static final int[] intArrayOf(int... elements) {
      return elements;
   }
}
