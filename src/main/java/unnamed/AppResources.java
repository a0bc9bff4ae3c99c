/*
 * Holds a generated integer resource identifier for the application name string.
 */
package unnamed;

public final class AppResources {
    public static final class StringResources {
        public static int app_name = 0x7f1301c6;
    }
}
