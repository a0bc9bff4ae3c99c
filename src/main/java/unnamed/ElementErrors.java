/*
 * Throws NoSuchElementException whose message is the text followed by both objects' string forms,
 * and never returns normally.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class ElementErrors {
    public static void throwNoSuchElement(String message, Object first, Object second) {

        throw new NoSuchElementException(new StringBuilder(message).append(first).append(second).toString());
    }
}
