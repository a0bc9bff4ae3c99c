/*
 * Builds stack frames that mark coroutine boundaries: class _COROUTINE.<methodName>, method "_",
 * and file and line copied from the owner's top frame.
 */
package unnamed;

public final class CoroutineDebugKt2 {
    public static final String COROUTINE_TAG = "_COROUTINE";

    public static final StackTraceElement stackTraceElement(Throwable owner, String methodName) {
        return buildStackTraceElement(owner, methodName);
    }

    public static final StackTraceElement buildStackTraceElement(Throwable owner, String methodName) {
        // An owner with an empty stack trace makes this index throw
        // ArrayIndexOutOfBoundsException.
        StackTraceElement stackTraceElement = owner.getStackTrace()[0];
        return new StackTraceElement(COROUTINE_TAG + '.' + methodName, "_", stackTraceElement.getFileName(), stackTraceElement.getLineNumber());
    }

    public static final String getCoroutineTag() {
        return COROUTINE_TAG;
    }
}
