/*
 * Opens a StreamSource by name; implementations may throw IOException on failure.
 */
package unnamed;

import java.io.IOException;

public interface StreamOpener {
    StreamSource openStream(String name) throws IOException;
}
