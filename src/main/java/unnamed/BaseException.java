package unnamed;

/**
 * The checked base of this package's exceptions (AppException, ConfigException, MessageException,
 * ReaderException2; Channel, ServiceChannel and ResourceRegistry throw it): a message and a cause.
 */
public class BaseException extends Exception {
    public BaseException() {
    }

    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
