/*
 * Exception type over BaseException, with message, message-and-cause and no-argument constructors.
 */
package unnamed;

public class MessageException extends BaseException {
    public MessageException(String s) {
        super(s);
    }

    public MessageException() {
    }

    public MessageException(String s, Throwable t) {
        super(s, t);
    }
}
