package unnamed;

/** What ServiceChannel.fetchResult and fetchPendingResult return; no caller uses a member of it. */
public interface ChannelResult {
}
