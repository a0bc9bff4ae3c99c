package unnamed;

/**
 * An application exception offering empty, message, and message-with-cause constructors.
 */
public class AppException extends BaseException {
    public AppException() {
    }

    public AppException(String str) {
        super(str);
    }

    public AppException(String str, Throwable th) {
        super(str, th);
    }
}
