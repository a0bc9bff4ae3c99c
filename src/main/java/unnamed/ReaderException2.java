/*
 * Exception type extending BaseException, with constructors for no message, a message, or a
 * message and cause.
 */
package unnamed;

public class ReaderException2 extends BaseException {
    public ReaderException2() {
    }

    public ReaderException2(String message) {
        super(message);
    }

    public ReaderException2(String message, Throwable cause) {
        super(message, cause);
    }
}
