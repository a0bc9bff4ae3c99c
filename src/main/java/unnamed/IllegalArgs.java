package unnamed;

/**
 * Utility method for throwing an {@link IllegalArgumentException} with a message and a cause.
 */
public final class IllegalArgs {
    /**
     * The message is prefix followed by value, with the given cause.
     */
    public static void throwIllegalArgument(String prefix,Object value,Throwable cause){
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        throw new IllegalArgumentException(sb.toString(),cause);
    }
}
