/*
 * Converts Java strings to and from UTF-8 bytes for a RustBuffer, in two forms. Inside a larger
 * buffer, read and write use a 4-byte length prefix followed by the bytes. As a whole buffer,
 * liftFromRustBuffer and lower carry the bare bytes, with the buffer's own length standing in for
 * the prefix. encodeUtf8 supplies the bytes for both writing paths.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

import kotlin.text.Charsets;
import unnamed.Sizes;

public final class StringConverter implements FfiConverter<String, RustBuffer.ByValue> {
   public static final StringConverter INSTANCE = new StringConverter();

   @Override
   public String read(ByteBuffer buf) {
      // A length of 0 yields the empty string, and the position ends just past the string's bytes.
      int byteLength = buf.getInt();
      byte[] bArr = new byte[byteLength];
      buf.get(bArr);
      String string = new String(bArr, Charsets.UTF_8);
      return string;
   }

   @Override
   public long allocationSize(String value) {
      // This is an upper bound, not an exact size: each UTF-16 char needs at most 3 UTF-8 bytes,
      // plus 4 for the prefix. For example, "héllo" has length 5, giving 5*3+4 = 19, although it
      // actually encodes to 6+4 = 10.
      return Sizes.checked(Sizes.checked(Sizes.checked(value.length()) * 3L) + 4L);
   }

   public final ByteBuffer encodeUtf8(String value) {
      try {
         CharsetEncoder encoder = Charsets.UTF_8.newEncoder();
         // Malformed input, such as an unpaired surrogate, makes encode throw
         // CharacterCodingException instead of substituting bytes. sneakyThrow then rethrows that
         // checked exception unchanged.
         encoder.onMalformedInput(CodingErrorAction.REPORT);
         CharBuffer chars = CharBuffer.wrap(value);
         ByteBuffer encoded = encoder.encode(chars);
         return encoded;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void write(String value, ByteBuffer buf) {
      ByteBuffer byteBuf = this.encodeUtf8(value);
      // The encoder returns a buffer positioned at 0 whose limit equals the byte count, so limit()
      // is the prefix value.
      buf.putInt(byteBuf.limit());
      buf.put(byteBuf);
   }

   @Override
   public String lift(RustBuffer.ByValue rbuf) {
      return liftFromRustBuffer(rbuf);
   }

   @Override
   public String liftFromRustBuffer(RustBuffer.ByValue rbuf) {
      String result;
      try {
         // rbuf.len is cast to int, and the whole buffer becomes one string.
         byte[] byteArr = new byte[(int) rbuf.len];
         ByteBuffer byteBuf = rbuf.asByteBuffer();
         byteBuf.get(byteArr);
         result = new String(byteArr, Charsets.UTF_8);
      } finally {
         // Freeing in finally releases the native buffer even if copying or decoding throws; rbuf
         // must not be used afterwards.
         RustBuffer.Companion.free(rbuf);
      }

      return result;
   }

   @Override
   public RustBuffer.ByValue lower(String value) {
      ByteBuffer byteBuf = this.encodeUtf8(value);
      // Allocates exactly the encoded byte count, with no length prefix.
      RustBuffer.ByValue buf = RustBuffer.Companion.alloc(Sizes.checked(byteBuf.limit()));
      ByteBuffer target = buf.asByteBuffer();
      target.put(byteBuf);
      return buf;
   }

   @Override
   public String liftFromBuffer(RustBuffer.ByValue rbuf) {
      return FfiConverter.FfiConverterHelpers.lift(this, rbuf);
   }

   @Override
   public RustBuffer.ByValue lowerIntoRustBuffer(String v) {
      return FfiConverter.FfiConverterHelpers.lower(this, v);
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
