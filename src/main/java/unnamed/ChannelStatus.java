package unnamed;

/** What ServiceChannel.getStatus returns; no caller uses a member of it. */
public interface ChannelStatus {
}
