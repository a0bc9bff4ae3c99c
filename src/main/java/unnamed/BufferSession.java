package unnamed;

/** What BufferWriter.clear and reserve return; no caller uses a member of it. */
public interface BufferSession {
}
