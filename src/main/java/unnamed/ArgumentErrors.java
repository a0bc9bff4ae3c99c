/*
 * Throws an IllegalArgumentException whose text is the message, id and value joined with no
 * separator: "bad id " with 7 and "x" gives "bad id 7x".
 */
package unnamed;

public final class ArgumentErrors {
    public static void throwWithMessage(String message, int id, Object value) {
        String errorMessage = new StringBuilder(message).append(id).append(value).toString();
        throw new IllegalArgumentException(errorMessage);
    }
}
