/*
 * Read-only value graph that forwards each query to the graph returned by delegate(), so a
 * subclass only has to supply that graph. The remaining views, such as edges(), come from
 * AbstractValueGraph and are built from these forwarded methods. delegate() is called again on
 * every query, so each answer reflects whatever graph it returns at that moment.
 */
package unnamed;

import com.google.common.graph.ElementOrder;

import java.util.Set;

import javax.annotation.CheckForNull;
import javax.annotation.ParametersAreNonnullByDefault;
import com.google.common.graph.AbstractValueGraph;
import com.google.common.graph.ValueGraph;
import com.google.common.graph.EndpointPair;

@ParametersAreNonnullByDefault
public abstract class DelegatingValueGraph<N, V> extends AbstractValueGraph<N, V> {
    public abstract ValueGraph<N, V> delegate();

    @Override
    public Set<N> nodes() {
        return delegate().nodes();
    }

    @Override
    public long edgeCount() {
        // Counts the delegate's edge set instead of calling its edgeCount, so the result is the
        // size of edges(). For an undirected graph, each edge appears there once as an unordered
        // pair.
        return delegate().edges().size();
    }

    @Override
    public boolean isDirected() {
        return delegate().isDirected();
    }

    @Override
    public boolean allowsSelfLoops() {
        return delegate().allowsSelfLoops();
    }

    @Override
    public ElementOrder<N> nodeOrder() {
        return delegate().nodeOrder();
    }

    @Override
    public ElementOrder<N> incidentEdgeOrder() {
        return delegate().incidentEdgeOrder();
    }

    @Override
    public Set<N> adjacentNodes(N n) {
        return delegate().adjacentNodes(n);
    }

    @Override
    public Set<N> predecessors(N n) {
        return delegate().predecessors(n);
    }

    @Override
    public Set<N> successors(N n) {
        return delegate().successors(n);
    }

    @Override
    public int degree(N n) {
        return delegate().degree(n);
    }

    @Override
    public int inDegree(N n) {
        return delegate().inDegree(n);
    }

    @Override
    public int outDegree(N n) {
        return delegate().outDegree(n);
    }

    @Override
    public boolean hasEdgeConnecting(N nodeU, N nodeV) {
        return delegate().hasEdgeConnecting(nodeU, nodeV);
    }

    @Override
    public boolean hasEdgeConnecting(EndpointPair<N> endpoints) {
        return delegate().hasEdgeConnecting(endpoints);
    }

    /**
     * Returns defaultValue, which may be null, when the delegate has no edge between the two
     * nodes.
     */
    @Override
    @CheckForNull
    public V edgeValueOrDefault(N nodeU, N nodeV, @CheckForNull V defaultValue) {
        return delegate().edgeValueOrDefault(nodeU, nodeV, defaultValue);
    }

    @Override
    @CheckForNull
    public V edgeValueOrDefault(EndpointPair<N> endpoints, @CheckForNull V defaultValue) {
        return delegate().edgeValueOrDefault(endpoints, defaultValue);
    }
}
