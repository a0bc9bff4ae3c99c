/*
 * Rethrows any throwable unchecked by wrapping it in a RuntimeException.
 */
package unnamed;

public final class ExceptionUtil {

	public static void rethrow(Throwable throwable) {
		throw new RuntimeException(throwable);
	}

}
