/*
 * Provides fail, which always throws a RuntimeException carrying the given message.
 */
package unnamed;

public final class ErrorUtil {
	public static void fail(final String message) {
		throw new RuntimeException(message);
	}
}
