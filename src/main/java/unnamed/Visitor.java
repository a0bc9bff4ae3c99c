package unnamed;

/** Visits the element at one index with a shared context (PassthroughVisitor). */
public interface Visitor<T> {
    void visit(VisitContext ctx, int index, T element);
}
