/* Generated runtime marker of LiveKit's Rust-core bindings, written from its callers: picks the constructor of a handle-owning object. */
package unnamed;

public final class WithHandle {
    public static final WithHandle INSTANCE = new WithHandle();

    private WithHandle() {
    }
}
