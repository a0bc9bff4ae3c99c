/*
 * Moves strings across the boundary in two forms. lower and lift use a bare RustBuffer holding
 * only UTF-8 bytes. read, write and allocationSize use a 4-byte length prefix followed by UTF-8
 * bytes inside a larger buffer. Encoding goes through a strict UTF-8 encoder, and both lift and
 * liftFromRustBuffer free the buffer they consume.
 */
package uniffi.livekit_datatrack;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

import kotlin.text.Charsets;
import unnamed.Sizes;

public final class StringConverter implements Converter<String, RustBuffer.ByValue> {
    public static final StringConverter INSTANCE = new StringConverter();

    public final ByteBuffer encodeUtf8(String value) {
        try {
            value.getClass();
            CharsetEncoder encoder = Charsets.UTF_8.newEncoder();
            // Malformed input is reported rather than replaced, so a string with an unpaired
            // surrogate makes encode throw CharacterCodingException.
            encoder.onMalformedInput(CodingErrorAction.REPORT);
            ByteBuffer byteBuffer = encoder.encode(CharBuffer.wrap((CharSequence) value));
            byteBuffer.getClass();
            return byteBuffer;
        } catch (Throwable error) {
            // encode declares the checked CharacterCodingException; sneakyThrow rethrows it
            // unchanged, without wrapping.
            throw sneakyThrow(error);
        }
    }

    public String read(ByteBuffer buffer) {
        buffer.getClass();
        // The prefix counts bytes, not characters.
        byte[] byteArr = new byte[buffer.getInt()];
        buffer.get(byteArr);
        return new String(byteArr, Charsets.UTF_8);
    }

    public long allocationSize(String value) {
        value.getClass();
        int sizeForLength = 4;
        // Reserves 3 bytes per UTF-16 char, which covers any UTF-8 output: a single char needs at
        // most 3 bytes, and a surrogate pair needs 4 for two chars. For example, the string
        // "héllo" has length 5, so 15 + 4 = 19 bytes are reserved, while the actual write takes 6
        // + 4 = 10.
        long sizeForString = Sizes.checked(value.length()) * (long) 3;
        return Sizes.checked(Sizes.checked(sizeForString) + (long) sizeForLength);
    }

    public void write(String value, ByteBuffer buffer) {
        value.getClass();
        buffer.getClass();
        ByteBuffer byteBuffer = this.encodeUtf8(value);
        // limit is the encoded byte count, which is what read expects as the prefix.
        buffer.putInt(byteBuffer.limit());
        buffer.put(byteBuffer);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(String value) {
        return Converter.ConverterHelpers.lowerIntoBuffer(this, value);
    }

    public String liftFromRustBuffer(RustBuffer.ByValue buf) {
        return Converter.ConverterHelpers.liftFromBuffer(this, buf);
    }

    public RustBuffer.ByValue lower(String value) {
        value.getClass();
        ByteBuffer byteBuffer = encodeUtf8(value);
        // Sized to the exact encoded length with no prefix; lift later takes the byte count from
        // rbuf.len.
        RustBuffer.ByValue rbuf = RustBuffer.Companion.alloc(Sizes.checked(byteBuffer.limit()));
        ByteBuffer rbufByteBuffer = rbuf.asByteBuffer();
        rbufByteBuffer.getClass();
        rbufByteBuffer.put(byteBuffer);
        return rbuf;
    }

    public String lift(RustBuffer.ByValue rbuf) {
        rbuf.getClass();

        String value;
        try {
            // Copies exactly rbuf.len bytes, which is the whole string with no prefix.
            byte[] byteArray = new byte[(int) rbuf.len];
            ByteBuffer byteBuffer = rbuf.asByteBuffer();
            byteBuffer.getClass();
            byteBuffer.get(byteArray);
            value = new String(byteArray, Charsets.UTF_8);
        } finally {
            // The finally block frees the native buffer even if copying or decoding throws.
            RustBuffer.Companion.free(rbuf);
        }

        return value;
    }

    // Rethrows a checked encoding error without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
