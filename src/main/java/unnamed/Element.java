package unnamed;

/** What PassthroughVisitor visits: an element that takes the visit context itself. */
public interface Element {
    void accept(VisitContext ctx);
}
