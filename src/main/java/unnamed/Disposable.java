/* Generated runtime type of LiveKit's Rust-core bindings, written from its callers: an object that owns a native handle and frees it on destroy(). */
package unnamed;

public interface Disposable {
    void destroy();
}
