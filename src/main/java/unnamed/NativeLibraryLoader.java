/*
 * Loads a list of native libraries at most once per instance and remembers whether all of them
 * succeeded.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Log;

import java.util.Arrays;

public final class NativeLibraryLoader {
    public static final String TAG = "LibraryLoader";
    public boolean attempted;
    public String[] libraryNames;
    public boolean loaded;

    public NativeLibraryLoader(String... libraryNames) {
        this.libraryNames = libraryNames;
    }

    public synchronized void setLibraryNames(String... libraryNames) {
        Assertions.checkState(!this.attempted, "Cannot set libraries after loading");
        this.libraryNames = libraryNames;
    }

    /**
     * The first call loads each name in order and records the outcome. Later calls return that
     * outcome without retrying, even after a failure. If one library fails, the ones loaded before
     * it stay loaded and loaded stays false.
     */
    public synchronized boolean load() {
        if (this.attempted) {
            return this.loaded;
        }
        this.attempted = true;
        try {
            for (String str : this.libraryNames) {
                System.loadLibrary(str);
            }
            this.loaded = true;
        } catch (UnsatisfiedLinkError e) {
            Log.w(TAG, "Failed to load " + Arrays.toString(this.libraryNames));
        }
        return this.loaded;
    }
}
