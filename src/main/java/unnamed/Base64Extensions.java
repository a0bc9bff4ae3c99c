/*
 * Helpers that hand a Base64 instance and an index range to its internal implementation methods,
 * converting between characters and bytes with ISO-8859-1 where needed. ISO-8859-1 maps each
 * character in the range 0 to 255 to exactly one byte, so lengths and offsets match on both sides.
 */
package unnamed;

import kotlin.io.encoding.Base64;
import kotlin.text.Charsets;

public final class Base64Extensions {
   /**
    * Strings are range-checked through base64.i with their length, then only the substring is
    * turned into bytes in Charsets.ISO_8859_1; other sequences go to base64.f.
    */
   public static final byte[] encodeCharSequence(Base64 base64, CharSequence charSequence, int startIndex, int endIndex) {
      // Only a String is sliced and converted here; any other CharSequence goes to the instance's
      // own character-to-byte conversion.
      if (!(charSequence instanceof String)) {
         return base64.charsToBytesImpl$kotlin_stdlib(charSequence, startIndex, endIndex);
      } else {
         // Checking the bounds against the full length first means a bad range is reported before
         // substring could throw its own exception.
         base64.checkSourceBounds$kotlin_stdlib(((String)charSequence).length(), startIndex, endIndex);
         byte[] bytes = ((String)charSequence).substring(startIndex, endIndex).getBytes(Charsets.ISO_8859_1);
         return bytes;
      }
   }

   public static final int decodeInto(Base64 base64, byte[] array, byte[] array2, int offset, int startIndex, int endIndex) {
      // Forwards unchanged to the instance's encode-into-array implementation, which writes into
      // the second array starting at offset.
      return base64.encodeIntoByteArrayImpl$kotlin_stdlib(array, array2, offset, startIndex, endIndex);
   }

   public static final byte[] decodeRange(Base64 base64, byte[] array, int startIndex, int endIndex) {
      return base64.encodeToByteArrayImpl$kotlin_stdlib(array, startIndex, endIndex);
   }

   public static final String decodeToString(Base64 base64, byte[] array, int startIndex, int endIndex) {
      // The encoded bytes are read back as ISO-8859-1, so each byte becomes one character; for
      // example a 3-byte result gives a 3-character string.
      return new String(base64.encodeToByteArrayImpl$kotlin_stdlib(array, startIndex, endIndex), Charsets.ISO_8859_1);
   }
}
