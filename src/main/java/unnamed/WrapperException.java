package unnamed;

/**
 * Unchecked, so callers need not declare or catch it.
 */
public class WrapperException extends RuntimeException {

    public WrapperException(@Nonnull2 String message) {
        super(message);
    }

    public WrapperException(@Nonnull2 String message, @Nonnull2 Throwable cause) {
        super(message, cause);
    }
}
