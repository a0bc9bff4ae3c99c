package unnamed;

import java.io.InvalidObjectException;

public final class InvalidObjects {
    public static void throwInvalidObject(String str, int i) throws InvalidObjectException {
        // Always throws. The message is str, then i, then a period: ("Bad count ", 3) gives "Bad
        // count 3.".
        throw new InvalidObjectException(new StringBuilder(str).append(i).append('.').toString());
    }
}
