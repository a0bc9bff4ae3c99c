package unnamed;

/** The context that a Visitor hands to each Element; its callers read no member. */
public interface VisitContext {
}
