/*
 * Converts strings to and from UTF-8 in two layouts. lower and liftFromBuffer move a RustBuffer
 * that holds only the bytes, while write and read use a 4-byte length prefix inside a shared
 * ByteBuffer. Both encoding paths go through encodeUtf8, which reports bad input instead of
 * replacing it.
 */
package uniffi.livekit_net;

import unnamed.Sizes;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

import kotlin.text.Charsets;
import unnamed.UnsignedLong;

public final class StringConverter implements Converter<String, RustBuffer.ByValue> {
  public static final StringConverter INSTANCE = new StringConverter();

  /* Worst case of three UTF-8 bytes per char, plus the length prefix. */
  public long allocationSize(String value) {
    // Example: "hi" reserves 2*3 + 4 = 10 bytes, though it encodes to only 2.
    return Sizes.checked(Sizes.checked(Sizes.checked(value.length()) * 3L) + 4L);
  }

  @Override
  public String liftFromBuffer(RustBuffer.ByValue rbuf) {
    try {
      byte[] bytes = new byte[(int) rbuf.len];
      ByteBuffer buf = rbuf.asByteBuffer();
      buf.get(bytes);
      return new String(bytes, Charsets.UTF_8);
    } finally {
      // The buffer is freed in finally, so it is released even when the copy or the decoding
      // throws.
      RustBuffer.Companion.free(rbuf);
    }
  }

  @Override
  public String liftFromRustBuffer(RustBuffer.ByValue rbuf) {
    return Converter.DefaultImpls.lift(this, rbuf);
  }

  @Override
  public RustBuffer.ByValue lower(String value) {
    ByteBuffer encoded = encodeUtf8(value);
    // There is no length prefix here. The RustBuffer is sized exactly to the encoded bytes, since
    // encode leaves the limit at that byte count.
    RustBuffer.ByValue rbuf = RustBuffer.Companion.alloc(Sizes.checked(encoded.limit()));
    ByteBuffer buf = rbuf.asByteBuffer();
    buf.put(encoded);
    return rbuf;
  }

  @Override
  public RustBuffer.ByValue lowerIntoRustBuffer(String value) {
    return Converter.DefaultImpls.lower(this, value);
  }

  @Override
  public String read(ByteBuffer buf) {
    byte[] bytes = new byte[buf.getInt()];
    buf.get(bytes);
    return new String(bytes, Charsets.UTF_8);
  }

  public final ByteBuffer encodeUtf8(String value) {
    try {
      CharsetEncoder encoder = Charsets.UTF_8.newEncoder();
      // With REPORT, malformed input such as an unpaired surrogate makes encode throw
      // CharacterCodingException, which sneakyThrow rethrows unchanged.
      encoder.onMalformedInput(CodingErrorAction.REPORT);
      return encoder.encode(CharBuffer.wrap(value));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void write(String value, ByteBuffer buf) {
    ByteBuffer encoded = encodeUtf8(value);
    buf.putInt(encoded.limit());
    buf.put(encoded);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
