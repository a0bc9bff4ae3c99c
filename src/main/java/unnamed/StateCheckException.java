/*
 * Unchecked exception for failed state checks that carries only a message.
 */
package unnamed;

public final class StateCheckException extends IllegalStateException {
    private static final long serialVersionUID = 1644750035281290266L;

    public StateCheckException(String message) {
        super(message);
    }
}
