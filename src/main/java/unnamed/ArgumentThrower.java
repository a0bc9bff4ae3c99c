/*
 * Joins the three arguments into one message, with null shown as "null", and always throws
 * IllegalArgumentException.
 */
package unnamed;

public final class ArgumentThrower {

    public static void throwIllegalArgument(Object arg1, Object arg2, Object arg3) {
        String message = (new StringBuilder()).append(arg1).append(arg2).append(arg3).toString();
        throw new IllegalArgumentException(message);
    }
}
