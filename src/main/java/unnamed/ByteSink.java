/*
 * Declares a fluent sink for bytes, arrays, array ranges, buffers, characters, strings and
 * primitive values. Every put returns a ByteSink, so calls can be chained. Guava's @Beta marks the
 * interface as not promised to stay stable.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

@com.google.common.annotations.Beta
public interface ByteSink {
    ByteSink putByte(byte b);

    ByteSink putBytes(byte[] bytes);
    ByteSink putChar(char c);
    ByteSink putCharSequence(CharSequence seq);

    ByteSink putBytesRange(byte[] bytes, int off, int len);

    ByteSink putByteBuffer(ByteBuffer buffer);

    ByteSink putString(CharSequence chars, Charset charset);

    ByteSink putBoolean(boolean b);

    ByteSink putDouble(double d);

    ByteSink putFloat(float f);

    ByteSink putInt(int i);

    ByteSink putLong(long l);

    ByteSink putShort(short s);
}
