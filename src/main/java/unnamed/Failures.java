package unnamed;

public final class Failures
{
    /**
     * Always throws. The arguments are appended after the template, not substituted into it.
     */
    public static void fail(String template, Object arg1, Object arg2, int arg3) {
        throw new FormatException(new StringBuilder(template).append(arg1).append(arg2).append(arg3).toString());
    }

}
