package unnamed;

/** A failure of the protocol's rules; ConfigurationException narrows it to the configuration. */
public class ProtocolException extends Exception {
    public ProtocolException() {
    }

    public ProtocolException(String message) {
        super(message);
    }

    public ProtocolException(String message, Throwable cause) {
        super(message, cause);
    }
}
