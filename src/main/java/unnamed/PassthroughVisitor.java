/*
 * Visits an element by calling its accept with the context; the index is ignored.
 */
package unnamed;

public class PassthroughVisitor<T extends Element> implements Visitor<T> {
    public PassthroughVisitor() {}

    @Override
    public void visit(VisitContext ctx, int index, T element) {
        element.accept(ctx);
    }
}
