package unnamed;

import java.io.IOException;

/** Ends an intercepted call that was cancelled or whose session changed. */
public final class CallAbort {
    private CallAbort() {
    }

    public static void abort(String message) throws IOException {
        throw new IOException(message);
    }
}
