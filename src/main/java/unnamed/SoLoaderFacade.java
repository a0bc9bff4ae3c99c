/*
 * Static entry points for loading native libraries, each of which creates a fresh LoaderBuilder.
 * builder and builderWithoutSharing return builders preset by configureDefault or
 * configureWithoutSharing, and setLogger returns one with a logger attached. The three load
 * variants all funnel into loadInternal. The nested interfaces describe an installer for library
 * sources, a backend that loads and locates libraries, a success/failure callback and a string
 * logger.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class SoLoaderFacade {

    public static LoaderBuilder builder() {
        return new LoaderBuilder().configureDefault();
    }


    public static void load(Context context, String shortName) {
        loadInternal(context, shortName, null, null);
    }

    public static void loadWithListener(Context context, String shortName, LoadCallback callback) {
        loadInternal(context, shortName, null, callback);
    }

    public static void loadFromDirectory(Context context, String libName, String libDir) {
        loadInternal(context, libName, libDir, null);
    }
    /**
     * A null libDir or callback goes straight to LoaderBuilder.load. Because each call uses a new
     * builder, settings made through builder() or setLogger do not apply here.
     */
    public static void loadInternal(Context context, String shortName, String libDir, LoadCallback callback) {
        new LoaderBuilder().load(context,shortName,libDir,callback);
    }

    // 日志打印方式
    public static LoaderBuilder setLogger(Logger2 logger) {
        return new LoaderBuilder().setLogger(logger);
    }

    public static LoaderBuilder builderWithoutSharing() {
        return new LoaderBuilder().configureWithoutSharing();
    }
    public interface Installer  {
        public void install(
                Context context,
                String[] directSoSourcePath,
                String soSourcePrefix,
                File noBackupPath,
                LoaderBuilder loaderBuilder
        );
    }
    public interface LibraryBackend {

        public void loadFile(String path);

        public String[] getLibraryNames();

        public String getLibraryPath(String shortName);

        public void loadLibrary(String shortName);

        public String findLibrary(String shortName);

    }
    public interface LoadCallback  {

        public void onSuccess();
        public void onFailure(Throwable throwable);
    }

    public interface Logger2  {
        void log(String log);
    }

}
