package unnamed;

/** The settings a channel is bound and configured with (ServiceChannel, Channel); no caller uses a member of it. */
public interface Settings2 {
}
