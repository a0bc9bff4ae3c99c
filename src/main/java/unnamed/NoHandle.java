/* Generated runtime marker of LiveKit's Rust-core bindings, written from its callers: picks the constructor of a handle-owning object. */
package unnamed;

public final class NoHandle {
    public static final NoHandle INSTANCE = new NoHandle();

    private NoHandle() {
    }
}
