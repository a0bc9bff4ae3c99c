package unnamed;

import java.io.IOException;

public final class IoErrors {
    /**
     * Always throws; the message is str, first, obj, second with no separators.
     */
    public static void throwIoError(String str, long first, Object obj, long second) throws IOException {
        throw new IOException(new StringBuilder(str).append(first).append(obj).append(second).toString());
    }
}
