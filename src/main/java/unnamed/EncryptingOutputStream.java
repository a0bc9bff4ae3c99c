package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.datasource.AesFlushingCipher;
import androidx.media3.datasource.DataSink;
import androidx.media3.datasource.DataSpec;
import java.io.IOException;

/**
 * An {@link DataSink} that encrypts data before writing it to a wrapped {@link DataSink}.
 */
public final class EncryptingOutputStream implements DataSink {
    public final DataSink delegate;
    public final byte[] key;
    public final byte[] blockBuffer;

    public AesFlushingCipher encryptor;

    public EncryptingOutputStream(byte[] key, DataSink delegate) {
        this(key, delegate, null);
    }

    /**
     * Constructs an instance.
     *
     * @param key The encryption key.
     * @param delegate The wrapped {@link DataSink}.
     * @param blockBuffer Scratch buffer for the encrypted output. If null, the data passed to
     *     write is encrypted in place.
     */
    public EncryptingOutputStream(
            byte[] key, DataSink delegate, byte[] blockBuffer) {
        this.delegate = delegate;
        this.key = key;
        this.blockBuffer = blockBuffer;
    }

    @Override
    public void open(DataSpec dataSpec) throws IOException {
        // The delegate opens first, so if it throws, no new cipher is made.
        delegate.open(dataSpec);
        String nonce = dataSpec.key; // AesFlushingCipher hashes the key (FNV-64) into its nonce
        encryptor =
                new AesFlushingCipher(
                        1,
                        key,
                        nonce,
                        dataSpec.position);
    }

    @Override
    public void close() throws IOException {
        // The cipher is dropped before the delegate closes, so it is gone even if delegate.close
        // throws.
        encryptor = null;
        delegate.close();
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        if (blockBuffer == null) {
            // The caller's array is overwritten with the encrypted bytes.
            Util.castNonNull(encryptor).updateInPlace(data, offset, length);
            delegate.write(data, offset, length);
        } else {
            int bytesProcessed = 0;
            while (bytesProcessed < length) {
                // For example, 10 bytes with a 4-byte buffer are written as 4, 4, 2. blockBuffer
                // must not be empty, or this loop never ends.
                int blockSize = Math.min(length - bytesProcessed, blockBuffer.length);
                Util.castNonNull(encryptor).update(data, offset + bytesProcessed, blockSize, blockBuffer, 0);
                delegate.write(blockBuffer, 0, blockSize);
                bytesProcessed += blockSize;
            }
        }
    }
}
