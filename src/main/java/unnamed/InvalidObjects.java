package unnamed;

import java.io.InvalidObjectException;

public final class InvalidObjects {
    public static void throwInvalidObject(String prefix, int value) throws InvalidObjectException {
        // Always throws. The message is prefix, then value, then a period: ("Bad count ", 3)
        // gives "Bad count 3.".
        throw new InvalidObjectException(new StringBuilder(prefix).append(value).append('.').toString());
    }
}
