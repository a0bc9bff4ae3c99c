/*
 * Unchecked exception carrying a required message and, optionally, a non-null cause.
 */
package unnamed;

public class WrapperException extends RuntimeException {

    public WrapperException(@javax.annotation.Nonnull String message) {
        super(message);
    }

    public WrapperException(@javax.annotation.Nonnull String message, @javax.annotation.Nonnull Throwable cause) {
        super(message, cause);
    }
}
