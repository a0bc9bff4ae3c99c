package unnamed;

/** The context DefaultContextFactory hands to every caller. */
public class DefaultRequestContext implements RequestContext {
}
