/*
 * Adapts one StackTraceElement to Flogger's LogSite contract, passing class, method and file
 * lookups through to the wrapped element.
 */
package unnamed;

@com.google.errorprone.annotations.CheckReturnValue
public final class StackTraceFrame extends com.google.common.flogger.LogSite {
    public final StackTraceElement element;

    public StackTraceFrame(StackTraceElement element) {
        // A null element fails here at construction rather than at a later getter call.
        this.element = com.google.common.flogger.util.Checks.checkNotNull(element, "stack element");
    }

    @Override
    public String getClassName() {
        return element.getClassName();
    }

    @Override
    public String getFileName() {
        return element.getFileName();
    }

    @Override
    public int getLineNumber() {
        // StackTraceElement reports a negative number when the line is unknown; such values are
        // clamped to 0.
        return Math.max(element.getLineNumber(), 0);
    }

    @Override
    public String getMethodName() {
        return element.getMethodName();
    }

    @Override
    public boolean equals(@org.checkerframework.checker.nullness.qual.Nullable Object obj) {
        // Equality and hashing depend only on the wrapped element.
        return obj instanceof StackTraceFrame && element.equals(((StackTraceFrame) obj).element);
    }

    @Override
    public int hashCode() {
        return element.hashCode();
    }
}
