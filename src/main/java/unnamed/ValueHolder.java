package unnamed;

/** What ValueHolderFactory.create makes; no caller uses a member of it. */
public interface ValueHolder {
}
