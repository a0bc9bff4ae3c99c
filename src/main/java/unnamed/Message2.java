package unnamed;

/** A message that reaches a channel, or the channel ServiceChannel opens (ServiceChannel, Channel); no caller uses a member of it. */
public interface Message2 {
}
