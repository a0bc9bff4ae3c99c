/* Generated runtime type of LiveKit's Rust-core bindings, written from its callers: an unexpected error of a native call. */
package unnamed;

public final class InternalException extends RuntimeException {
    public InternalException(String message) {
        super(message);
    }
}
