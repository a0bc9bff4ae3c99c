/*
 * Always throws a new EOFException with no message and never returns normally.
 */
package unnamed;

import java.io.EOFException;

public final class EofThrower2 {
    public static void throwEndOfStream() throws EOFException {
        throw new EOFException();
    }
}
