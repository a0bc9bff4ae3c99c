/*
 * Generated runtime marker of LiveKit's Rust-core bindings (data-track component), written from its
 * callers: picks the constructor of a provider that owns a native handle. HandleMarker is it.
 */
package unnamed;

public interface ObjectHandle {
}
