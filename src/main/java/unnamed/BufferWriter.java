/*
 * Declares a byte sink that appends raw bytes, byte ranges, buffers, text in a given charset or
 * UTF-8, ints, longs and encoder-written values, each returning a WriteResult, while clear and
 * reserve hand back a BufferSession.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

@TypeInfo
@Container
public interface BufferWriter {

    BufferSession clear();

    WriteResult writeBytes(byte[] src);

    WriteResult writeBytesRange(byte[] src, int offset, int len);

    WriteResult writeBuffer(ByteBuffer src);

    WriteResult writeString(CharSequence src, Charset charset);

    WriteResult writeInt(int i);

    WriteResult writeLong(long l);

    WriteResult writeUtf8(CharSequence src);

   <T> WriteResult encodeValue(@ParametricValue T src, ValueEncoder<? super T> encoder);

    BufferSession reserve(int bytes);

    int size();
}
