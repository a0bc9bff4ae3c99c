package unnamed;

import java.io.IOException;

public final class IoErrors {
    /**
     * Always throws; the message is prefix, first, middle, second with no separators.
     */
    public static void throwIoError(String prefix, long first, Object middle, long second) throws IOException {
        throw new IOException(new StringBuilder(prefix).append(first).append(middle).append(second).toString());
    }
}
