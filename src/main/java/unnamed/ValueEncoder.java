package unnamed;

/** The encoder BufferWriter.encodeValue hands a value to; no caller uses a member of it. */
public interface ValueEncoder<T> {
}
