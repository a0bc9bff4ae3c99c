/*
 * Generated runtime marker of LiveKit's Rust-core bindings, written from its callers: picks the
 * constructor of a handle-owning object. The callers pass it for NoHandle, NoHandleMarker,
 * WithHandle and HandleTag too, so it is each of them.
 */
package unnamed;

public final class HandleMarker implements NoHandle, NoHandleMarker, WithHandle, HandleTag, Owner, ObjectHandle {
    public static final HandleMarker INSTANCE = new HandleMarker();

    private HandleMarker() {
    }
}
