package unnamed;

/** What a Channel is told to notify of changes (Channel.addChangeListener, onChange); no caller uses a member of it. */
public interface ChangeListener {
}
