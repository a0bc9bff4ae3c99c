package unnamed;

public abstract class DecoderOutputBuffer extends BaseDecoderBuffer {
    public int skippedOutputBufferCount;
    /**
     * Timestamp in microseconds.
     */
    public long timeUs;

    public abstract void release();
}
