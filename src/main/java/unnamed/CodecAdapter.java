package unnamed;

/**
 * E is the checked exception the buffer calls may throw; flush and release throw none.
 */
public interface CodecAdapter<I, O, E extends Exception> {
    String getName();

    void flush();

    void release();

    I dequeueInputBuffer() throws E;

    void queueInputBuffer(I inputBuffer) throws E;

    O dequeueOutputBuffer() throws E;
}
