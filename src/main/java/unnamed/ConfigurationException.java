/*
 * A ProtocolException subtype whose three constructors pass message and cause straight to the
 * superclass.
 */
package unnamed;

public class ConfigurationException extends ProtocolException {

    public ConfigurationException() {
        super();
    }

    public ConfigurationException(String message) {
        super(message);
    }

    public ConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }

}
