package unnamed;

/** The refusal of a super call with default arguments, which the API's default bridges don't support. */
public final class DefaultArgs {
    private DefaultArgs() {
    }

    public static void failSuperCall(String message) {
        throw new UnsupportedOperationException(message);
    }
}
