package unnamed;

import java.io.IOException;

/**
 * An {@link OutputSink} that encrypts data before writing it to a wrapped {@link OutputSink}.
 */
public final class EncryptingOutputStream implements OutputSink {
    public final OutputSink delegate;
    public final byte[] key;
    public final byte[] blockBuffer;

    public Cipher2 encryptor;

    public EncryptingOutputStream(byte[] key, OutputSink delegate) {
        this(key, delegate, null);
    }

    /**
     * Constructs an instance.
     *
     * @param key The encryption key.
     * @param delegate The wrapped {@link OutputSink}.
     * @param blockBuffer Scratch buffer for the encrypted output. If null, the data passed to
     *     write is encrypted in place.
     */
    public EncryptingOutputStream(
            byte[] key, OutputSink delegate, byte[] blockBuffer) {
        this.delegate = delegate;
        this.key = key;
        this.blockBuffer = blockBuffer;
    }

    @Override
    public void open(DataSpec2 dataSpec) throws IOException {
        // The delegate opens first, so if it throws, no new cipher is made.
        delegate.open(dataSpec);
        long nonce = Hashing.hash(dataSpec.key);
        encryptor =
                new Cipher2(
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
            SdkVersion.castNonNull(encryptor).updateInPlace(data, offset, length);
            delegate.write(data, offset, length);
        } else {
            int bytesProcessed = 0;
            while (bytesProcessed < length) {
                // For example, 10 bytes with a 4-byte buffer are written as 4, 4, 2. blockBuffer
                // must not be empty, or this loop never ends.
                int blockSize = Math.min(length - bytesProcessed, blockBuffer.length);
                SdkVersion.castNonNull(encryptor).update(data, offset + bytesProcessed, blockSize, blockBuffer, 0);
                delegate.write(blockBuffer, 0, blockSize);
                bytesProcessed += blockSize;
            }
        }
    }
}
