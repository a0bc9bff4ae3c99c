/*
 * Application exception that only forwards an optional message and cause to BaseException.
 */
package unnamed;

public class AppException extends BaseException {
    public AppException() {
    }

    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
}
