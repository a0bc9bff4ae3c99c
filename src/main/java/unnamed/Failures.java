package unnamed;

public final class Failures
{
    /**
     * Always throws. The arguments are appended after the template, not substituted into it.
     */
    public static void fail(String template, Object arg1, Object arg2, int arg3) {
        throw new IllegalArgumentException(new StringBuilder(template).append(arg1).append(arg2).append(arg3).toString());
    }

    /** Always throws IllegalStateException with the message and its cause. */
    public static void fail(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }

}
