/*
 * Subclass of BaseException whose three constructors forward empty, message, or message-plus-cause
 * to the superclass.
 */
package unnamed;

public class ConfigException extends BaseException{
    public ConfigException() {
    }

    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
