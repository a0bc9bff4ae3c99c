/*
 * Unchecked exception that carries a message, plus a cause when the second constructor is used.
 */
package unnamed;

public class CodecException extends RuntimeException {
    public CodecException(String message) {
        super(message);
    }

    public CodecException(String message, Throwable cause) {
        super(message, cause);
    }
}
