package unnamed;

/** What each BufferWriter write returns; no caller uses a member of it. */
public interface WriteResult {
}
