/*
 * Adapts a Reader into an InputStream by encoding its characters with a CharsetEncoder. Characters
 * wait in charBuffer between position and limit, with free space after the limit. Bytes are
 * encoded into byteBuffer, which is flipped for draining while outputReady is set and cleared
 * before it is refilled. read cycles through encoding, refilling, the end-of-input flush and
 * draining, and endOfInput and endOfOutput record how far that has got.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.Preconditions;

import com.google.common.primitives.UnsignedBytes;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.util.Arrays;

@GwtIncompatible
public final class ReaderInputStream extends InputStream {
    public ByteBuffer byteBuffer;
    public CharBuffer charBuffer;
    public final CharsetEncoder encoder;
    public boolean endOfInput;
    public boolean outputReady;
    public final Reader reader;
    public boolean endOfOutput = false;
    public final byte[] singleByte = new byte[1];

    public ReaderInputStream(Reader reader, Charset charset, int bufferSize) {
        // This constructor replaces malformed and unmappable input instead of reporting it, so
        // encoding errors can come only through the CharsetEncoder constructor.
        this(reader, charset.newEncoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE), bufferSize);
    }

    public ReaderInputStream(Reader reader, CharsetEncoder encoder, int bufferSize) {
        this.reader = Preconditions.checkNotNull(reader);
        this.encoder = Preconditions.checkNotNull(encoder);
        Preconditions.checkArgument(bufferSize > 0, "bufferSize must be positive: %s", bufferSize);
        encoder.reset();
        CharBuffer allocate = CharBuffer.allocate(bufferSize);
        this.charBuffer = allocate;
        ((Buffer) allocate).flip();
        this.byteBuffer = ByteBuffer.allocate(bufferSize);
    }

    @Override // java.io.InputStream
    public int read() throws IOException {
        int len = read(this.singleByte);
        if (len == 1) {
            // Returns the byte as a value from 0 to 255 so it cannot be confused with the -1 end
            // marker.
            return UnsignedBytes.toInt(this.singleByte[0]);
        }
        return -1;
    }

    @Override // java.io.InputStream
    public int read(byte[] b, int off, int len) throws IOException {
        Preconditions.checkPositionIndexes(off, off + len, b.length);
        // A zero-length request returns 0 without touching any state, even after the end of the
        // stream.
        if (len == 0) {
            return 0;
        }
        boolean endOfInputBeforeCall = this.endOfInput;
        int totalBytesRead = 0;
        // If input had already ended before this call, the loop skips encode and goes straight to
        // flushing the encoder.
        boolean doneEncoding = endOfInputBeforeCall;
        while (true) {
            if (this.outputReady) {
                int bytesRead = drain(b, off + totalBytesRead, len - totalBytesRead);
                totalBytesRead += bytesRead;
                if (totalBytesRead == len || this.endOfOutput) {
                    // Returns once the request is filled or all output is out, and returns -1 only
                    // when nothing was copied and output has ended.
                    return totalBytesRead > 0 ? totalBytesRead : -1;
                }
                // The drained bytes are consumed, so the buffer goes back to write mode for more
                // encoding.
                this.outputReady = false;
                ((Buffer) this.byteBuffer).clear();
            }
            while (true) {
                CoderResult result;
                if (this.endOfOutput) {
                    result = CoderResult.UNDERFLOW;
                } else if (doneEncoding) {
                    result = this.encoder.flush(this.byteBuffer);
                } else {
                    result = this.encoder.encode(this.charBuffer, this.byteBuffer, this.endOfInput);
                }
                if (result.isOverflow()) {
                    // Overflow means byteBuffer is full or too small for the next encoded unit.
                    // flushByteBuffer then either hands over the bytes or doubles the buffer, e.g.
                    // from 1 to 2 to 4 bytes until a 3-byte UTF-8 character fits.
                    flushByteBuffer(true);
                    break;
                } else if (result.isUnderflow()) {
                    // Underflow while encoding means more characters are needed, unless the reader
                    // is exhausted, in which case the next pass flushes the encoder.
                    if (!doneEncoding) {
                        if (this.endOfInput) {
                            doneEncoding = true;
                        } else {
                            fillCharBuffer();
                        }
                    } else {
                        // Underflow from flush means the encoder holds nothing more, so the bytes
                        // now in the buffer are the last.
                        this.endOfOutput = true;
                        flushByteBuffer(false);
                        break;
                    }
                } else if (result.isError()) {
                    // throwException raises the matching CharacterCodingException. This happens
                    // when the encoder is set to report bad input rather than replace it.
                    result.throwException();
                    return 0;
                }
            }
        }
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        this.reader.close();
    }

    public final int drain(byte[] b, int offset, int length) {
        // Copies at most the bytes still readable in byteBuffer and advances its position.
        int range = Math.min(length, this.byteBuffer.remaining());
        this.byteBuffer.get(b, offset, range);
        return range;
    }

    public final void fillCharBuffer() throws IOException {
        // When there is no space after the limit, unread characters are compacted to the front,
        // or, if none have been consumed (position 0), the buffer is doubled. Example: capacity 8
        // with position 3 and limit 8 leaves 5 unread characters at 0 to 5 and 3 free slots.
        if (remaining(this.charBuffer) == 0) {
            int position = this.charBuffer.position();
            CharBuffer charBuffer = this.charBuffer;
            if (position > 0) {
                ((Buffer) charBuffer.compact()).flip();
            } else {
                this.charBuffer = expand(charBuffer);
            }
        }
        int limit = this.charBuffer.limit();
        // Reads straight into the backing array after the limit. These buffers come from allocate
        // or wrap, so an array index equals the buffer index.
        int i = this.reader.read(this.charBuffer.array(), limit, remaining(this.charBuffer));
        // A read returning 0 characters leaves the limit unchanged, and read's loop simply tries
        // again.
        if (i == -1) {
            this.endOfInput = true;
        } else {
            ((Buffer) this.charBuffer).limit(limit + i);
        }
    }

    public final void flushByteBuffer(boolean endOfInput) {
        ((Buffer) this.byteBuffer).flip();
        // On overflow (true), an empty flipped buffer means no encoded unit fit, so it is replaced
        // by one of twice the capacity. Otherwise the bytes are marked ready to drain.
        if (!endOfInput || this.byteBuffer.remaining() != 0) {
            this.outputReady = true;
        } else {
            this.byteBuffer = ByteBuffer.allocate(this.byteBuffer.capacity() * 2);
        }
    }

    public static int remaining(Buffer buffer) {
        // Counts the free space after the limit, unlike Buffer.remaining(), which counts from
        // position to limit.
        return buffer.capacity() - buffer.limit();
    }

    public static CharBuffer expand(CharBuffer buffer) {
        // Copies into an array twice as large and keeps position and limit, so the unread
        // characters and the free space both carry over.
        CharBuffer result = CharBuffer.wrap(Arrays.copyOf(buffer.array(), buffer.capacity() * 2));
        ((Buffer) result).position(buffer.position());
        ((Buffer) result).limit(buffer.limit());
        return result;
    }
}
