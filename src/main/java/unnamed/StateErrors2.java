/*
 * Throws IllegalStateException whose message joins the three arguments with no separators.
 */
package unnamed;

public final class StateErrors2 {
	public static void throwWithDetails(String first, int second, Object third) {
		throw new IllegalStateException(new StringBuilder(first).append(second).append(third).toString());
	}
}
