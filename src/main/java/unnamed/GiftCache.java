package unnamed;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.function.Consumer;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Gift effect files (MP4 / SVGA / image) kept in the app's cache folder "gift", one file per
 * resource: named by its key when one is given, else by the md5 of its URL.
 */
public final class GiftCache {
    private GiftCache() {
    }

    /** The cached file for this resource, or null while it is not (fully) downloaded. */
    public static File getCachedFile(String url, String key) {
        File file = fileFor(url, key);
        return file.isFile() && file.length() > 0 ? file : null;
    }

    /**
     * Calls back with the local path, downloading first when needed; an empty path when the
     * download fails. Runs on the calling thread.
     */
    public static void load(String key, String url, Consumer<String> callback) {
        String path;
        try {
            path = fetch(url, key).getAbsolutePath();
        } catch (Exception e) {
            Logger4.error("GiftCache", "load failed url=" + url + " error=" + e.getMessage());
            path = "";
        }
        callback.accept(path);
    }

    /** Downloads on the IO scheduler; the result and the error arrive on the main thread. */
    public static Disposable download(String url, String key, Consumer<String> onFile, Consumer<Throwable> onError) {
        return Single.fromCallable(() -> fetch(url, key).getAbsolutePath())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onFile::accept, onError::accept);
    }

    public static void preload(String url) {
        preloadMp4(url, "");
    }

    public static void preloadMp4(String url, String key) {
        if (url == null || url.trim().isEmpty() || getCachedFile(url, key) != null) {
            return;
        }
        download(url, key, path -> { }, e -> Logger4.error("GiftCache", "preload failed url=" + url));
    }

    private static File fetch(String url, String key) throws Exception {
        File cached = getCachedFile(url, key);
        if (cached != null) {
            return cached;
        }
        File file = fileFor(url, key);
        // Each download writes its own part file, so two fetches of one gift don't mix their bytes.
        File part = new File(file.getPath() + "." + Thread.currentThread().getId() + ".part");
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(15_000);
        connection.setReadTimeout(30_000);
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            part.delete();
            throw e;
        }
        if (part.length() <= 0 || !part.renameTo(file)) {
            part.delete();
            if (getCachedFile(url, key) != null) {
                return file;
            }
            throw new java.io.IOException("empty gift file " + url);
        }
        return file;
    }

    private static File fileFor(String url, String key) {
        File dir = new File(Utils.getApp().getCacheDir(), "gift");
        dir.mkdirs();
        String name = key != null && !key.trim().isEmpty() ? key.trim() : md5(url == null ? "" : url);
        return new File(dir, name.replaceAll("[^A-Za-z0-9._-]", "_"));
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(text.hashCode());
        }
    }
}
