/*
 * Throws IllegalStateException with context, the String.valueOf form of the state (null prints
 * "null") and detail, joined without separators.
 */
package unnamed;

public final class StateErrors {
    public static void failWithState(Object currentState, String context, Object detail) {
        String statePresentation = String.valueOf(currentState);
        String message = new StringBuilder(context).append(statePresentation).append(detail).toString();
        throw new IllegalStateException(message);
    }
}
