/* Generated runtime marker of LiveKit's Rust-core bindings, written from its callers: picks the constructor of a handle-owning object. */
package unnamed;

public final class HandleTag {
    public static final HandleTag INSTANCE = new HandleTag();

    private HandleTag() {
    }
}
