/*
 * Abstract media3 output buffer that carries a timestamp, a skip count and a release hook.
 */
package unnamed;

import androidx.media3.decoder.Buffer;

public abstract class DecoderOutputBuffer extends Buffer {
    public int skippedOutputBufferCount;
    public long timeUs;

    public abstract void release();
}
