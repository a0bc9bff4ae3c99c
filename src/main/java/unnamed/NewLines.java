/*
 * Singleton that holds the platform line separator, read once from the line.separator system
 * property.
 */
package unnamed;

public final class NewLines {
    public static final NewLines INSTANCE = new NewLines();

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
}
