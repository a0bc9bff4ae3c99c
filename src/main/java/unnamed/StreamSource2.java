package unnamed;

/**
 * Marker interface that combines StreamSource and GraphNode and adds no members.
 */
public interface StreamSource2 extends StreamSource, GraphNode {
}
