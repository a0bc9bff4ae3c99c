/*
 * An unchecked exception that carries a message and a wrapped cause.
 */
package unnamed;

public class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(String msg, Throwable wrapped) {
        super(msg, wrapped);
    }
}
