package unnamed;

/** What a ContextFactory makes; no caller uses a member of it. */
public interface RequestContext {
}
