package unnamed;

/**
 * Utility method for throwing an {@link IllegalArgumentException} with a message and a cause.
 */
public final class IllegalArgs {
    /**
     * The message is str followed by obj; th becomes the cause.
     */
    public static void throwIllegalArgument(String str,Object obj,Throwable th){
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        throw new IllegalArgumentException(sb.toString(),th);
    }
}
