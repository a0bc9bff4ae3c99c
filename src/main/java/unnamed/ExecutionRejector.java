/*
 * Always throws RejectedExecutionException whose message joins both values' string forms, with
 * null printed as null.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionException;

public final class ExecutionRejector {
    public static void throwRejected(final Object prefix, final Object value) {
        String message = "" + prefix + value;
        throw new RejectedExecutionException(message);
    }
}
