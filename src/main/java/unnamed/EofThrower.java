/*
 * Always throws EOFException with the four arguments joined without separators, so "at ", 5, "x",
 * 2 gives "at 5x2".
 */
package unnamed;

import java.io.EOFException;

public final class EofThrower {

    public static void throwEof(String message, long offset, Object object, long version) throws EOFException {

        StringBuilder sb = new StringBuilder(message);
        sb.append(offset);
        sb.append(object);
        sb.append(version);
        throw new EOFException(sb.toString());
    }
}
