/*
 * Writes the given int straight into the Configuration's colorMode field, with no check.
 */
package unnamed;

import android.content.res.Configuration;

public final class ConfigurationUtils {
    public static void setColorMode(Configuration configuration, int i) {
        configuration.colorMode = i;
    }
}
