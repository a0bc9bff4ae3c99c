/*
 * Unchecked exception that only passes its optional message and cause to RuntimeException, so
 * callers need not declare it.
 */
package unnamed;

/**
 * {@code AppRuntimeException} is unchecked alternative to {@link Exception}.
 */
public final class AppRuntimeException extends RuntimeException {

    public AppRuntimeException() {
        super();
    }

    public AppRuntimeException(final String msg) {
        super(msg);
    }

    public AppRuntimeException(final String msg, final Throwable throwable) {
        super(msg, throwable);
    }

    public AppRuntimeException(final Throwable throwable) {
        super(throwable);
    }
}
