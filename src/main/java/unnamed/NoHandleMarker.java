/*
 * Generated runtime marker of LiveKit's Rust-core bindings, written from its callers: picks the
 * constructor of a handle-owning object. The callers pass the markers for one another, so all of
 * them are the one HandleMarker.
 */
package unnamed;

public interface NoHandleMarker {
    HandleMarker INSTANCE = HandleMarker.INSTANCE;
}
