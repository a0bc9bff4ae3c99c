/*
 * Loads native libraries through ReLinker and optionally reports load failures to an
 * ErrorCallback. It also declares FileHandler and KeyValueStore interfaces, which nothing here
 * implements or calls.
 */
package unnamed;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;
import com.getkeepsafe.relinker.ReLinkerInstance;

import java.io.File;

public abstract class ImportHelper {
    public interface ErrorCallback {void onError(Throwable e);}

    public interface FileHandler {
        void process(Context context, String[] path, String partIndex, File file, ReLinkerInstance importer);
    }

    public interface KeyValueStore {
        void put(String s);

        String[] keys();

        String get(String key);

        void remove(String key);

        String resolveAlias(String alias);
    }

    public static void importFile(Context context, String library) {
        // Loads with no version and no listener, so any failure goes unreported.
        importFileOrReport(context, library, null, null);
    }

    /**
     * Each call runs a new ReLinkerInstance; errorCallback may be null.
     */
    public static void importFileOrReport(Context context, String library, String version, ErrorCallback errorCallback) {
        // A listener is built only when a callback is given, and success is ignored.
        ReLinker.loadLibrary(context, library, version, errorCallback == null ? null : new ReLinker.LoadListener() {
            @Override
            public void success() {
            }

            @Override
            public void failure(Throwable t) {
                // Every load failure is passed on unchanged.
                errorCallback.onError(t);
            }
        });
    }
}
