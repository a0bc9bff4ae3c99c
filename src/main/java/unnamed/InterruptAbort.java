package unnamed;

import java.io.InterruptedIOException;

/** Ends an intercepted call whose thread was interrupted while it waited. */
public final class InterruptAbort {
    private InterruptAbort() {
    }

    public static void abort(String message, InterruptedException cause) throws InterruptedIOException {
        InterruptedIOException e = new InterruptedIOException(message);
        e.initCause(cause);
        throw e;
    }
}
