/*
 * Throws an InvalidObjectException whose message is the text followed by the index, so ("bad ", 3)
 * gives "bad 3".
 */
package unnamed;

import java.io.InvalidObjectException;

public final class InvalidObjectExceptions {
    public static void throwInvalidObject(final String message, final int index) throws InvalidObjectException {
        throw new InvalidObjectException(new StringBuilder(message).append(index).toString());
    }
}
