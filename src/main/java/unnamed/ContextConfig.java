package unnamed;

/** What ContextFactory.create is given; no caller uses a member of it. */
public interface ContextConfig {
}
