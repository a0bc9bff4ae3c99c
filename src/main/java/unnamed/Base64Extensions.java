package unnamed;

import kotlin.io.encoding.Base64;

public final class Base64Extensions {
   /**
    * Strings are range-checked through base64.i with their length, then only the substring is
    * turned into bytes in CharsetConstants.BASE64_TEXT; other sequences go to base64.f.
    */
   public static final byte[] encodeCharSequence(Base64 base64, CharSequence charSequence, int startIndex, int endIndex) {
      if (!(charSequence instanceof String)) {
         return base64.f(charSequence, startIndex, endIndex);
      } else {
         base64.i(((String)charSequence).length(), startIndex, endIndex);
         byte[] bytes = ((String)charSequence).substring(startIndex, endIndex).getBytes(CharsetConstants.BASE64_TEXT);
         return bytes;
      }
   }

   public static final int decodeInto(Base64 base64, byte[] array, byte[] array2, int offset, int startIndex, int endIndex) {
      return base64.x(array, array2, offset, startIndex, endIndex);
   }

   public static final byte[] decodeRange(Base64 base64, byte[] array, int startIndex, int endIndex) {
      return base64.D(array, startIndex, endIndex);
   }

   public static final String decodeToString(Base64 base64, byte[] array, int startIndex, int endIndex) {
      // Uses the same charset as encodeCharSequence, so text survives a round trip.
      return new String(base64.D(array, startIndex, endIndex), CharsetConstants.BASE64_TEXT);
   }
}
