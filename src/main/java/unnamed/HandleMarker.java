/* Generated runtime marker of LiveKit's Rust-core bindings, written from its callers: picks the constructor of a handle-owning object. */
package unnamed;

public final class HandleMarker {
    public static final HandleMarker INSTANCE = new HandleMarker();

    private HandleMarker() {
    }
}
