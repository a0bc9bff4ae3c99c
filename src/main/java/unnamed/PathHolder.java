/*
 * A single android Path, created at class load and shared by every caller of getPath.
 */
package unnamed;

import android.graphics.Path;

public final class PathHolder {
    public static final Path path;

    static {
        path = new Path();
    }

    public static final Path getPath() {
        return path;
    }
}
