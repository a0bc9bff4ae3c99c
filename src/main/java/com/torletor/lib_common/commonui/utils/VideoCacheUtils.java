/*
 * Static front for a single lazily built VideoCacheStore in "shared_video_files" under the app
 * cache directory, capped at 128 MiB. Lookups and deletes also check the older
 * "home_dynamic_video_cache" folder, which this class never writes to. Downloads run on a
 * two-thread pool and pull bytes from a media3 DataSource made by the player's factory, wrapped as
 * an InputStream. All callback invocations are posted to the main looper. The class also builds
 * cover-image URLs by appending snapshot query parameters.
 */
package com.torletor.lib_common.commonui.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;

import com.torletor.lib_base.cdx.base.BaseApplication;
import com.torletor.lib_common.commonui.utils.audio.ExoPlayerManger;
import com.torletor.lib_http.constant.CosRuntimeConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


public class VideoCacheUtils {
    /**
     * Callbacks are posted here so they run on the main thread, whichever thread produced them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * At most two downloads run at once and the rest queue; downloads of the same URL are also
     * serialized by the store's locks.
     */
    private static final ExecutorService DOWNLOADS = Executors.newFixedThreadPool(2);
    /**
     * volatile so the double-checked initialisation in store() publishes a fully built instance.
     */
    private static volatile VideoCacheStore store;

    public static void clearAllVideoCache() {
        store().clear();
        // Every file in the legacy folder is removed, markers included, not just matching entries.
        File[] legacyFiles = new File(BaseApplication.Companion.getInstance().getCacheDir(), "home_dynamic_video_cache").listFiles();
        if (legacyFiles != null) {
            for (File file : legacyFiles) {
                file.delete();
            }
        }
    }

    /**
     * 删除指定视频的缓存文件，任一缓存删除成功返回 true，失败或不存在返回 false
     *
     * @param videoUrl 视频 URL
     * @return true: 删除成功, false: 删除失败或本来就没缓存
     */
    public static boolean deleteCachedVideo(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return false;
        }

        // 新共享缓存
        boolean newCacheDeleted = store().remove(videoUrl);

        // 旧目录缓存
        File legacy = new File(BaseApplication.Companion.getInstance().getCacheDir(), "home_dynamic_video_cache/" + VideoCacheStore.key(videoUrl) + ".mp4");
        boolean legacyDeleted = false;
        // A legacy file is deleted only when complete; an incomplete one stays and does not count
        // as deleted.
        if (VideoCacheStore.isComplete(legacy)) {
            new File(legacy.getPath() + ".ok").delete();
            legacyDeleted = legacy.delete();
        }

        // 返回最终结果
        return newCacheDeleted || legacyDeleted;
    }

    /**
     * 下载并缓存视频
     */
    public static void downloadAndCacheVideo(String videoUrl, VideoCacheCallback callback) {
        // An empty URL reports an error, and an already cached URL (new or legacy) reports success
        // at once; anything else is resolved on the pool. The callback may be null.
        if (TextUtils.isEmpty(videoUrl)) {
            if (callback != null) {
                MAIN.post(() -> callback.onError("视频地址为空"));
            }
            return;
        }
        String cached = getCachedVideoPath(videoUrl);
        if (cached != null) {
            if (callback != null) {
                MAIN.post(() -> callback.onSuccess(cached));
            }
            return;
        }
        DOWNLOADS.execute(() -> {
            try {
                // Posts every update the store passes on; the store already limits these to 5%
                // steps.
                File file = store().resolve(videoUrl, () -> openSource(videoUrl), progress -> {
                    if (callback != null) MAIN.post(() -> callback.onProgress(progress));
                });
                if (callback != null) {
                    MAIN.post(() -> {
                        // Sends 100 explicitly because the store's progress stops at 99.
                        callback.onProgress(100);
                        callback.onSuccess(file.getAbsolutePath());
                    });
                }
            } catch (Exception exception) {
                if (callback != null) {
                    // Every failure, including the playlist rejection in openSource, maps to this
                    // one fixed message and drops the exception.
                    MAIN.post(() -> callback.onError("视频缓存失败，请重试"));
                }
            }
        });
    }

    /**
     * 获取缓存文件的绝对路径
     */
    public static String getCacheFilePath(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return null;
        }
        // Where the entry would live, whether or not it exists or is complete; the legacy folder
        // is not considered.
        return store().path(videoUrl).getAbsolutePath();
    }

    /**
     * 获取已缓存文件的总字节数 (用于统计大小)
     */
    public static long getCacheSize() {
        // Counts only entries in the shared store, not the legacy folder.
        return store().size();
    }

    /**
     * 获取已缓存视频的本地路径
     *
     * @param videoUrl 视频 URL
     * @return 缓存文件的绝对路径，未缓存返回 null
     */
    public static String getCachedVideoPath(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return null;
        }
        // Checks the shared store first, which also refreshes that entry's timestamp, and falls
        // back to a complete legacy file.
        File file = store().ready(videoUrl);
        if (file == null) {
            File legacy = new File(BaseApplication.Companion.getInstance().getCacheDir(), "home_dynamic_video_cache/" + VideoCacheStore.key(videoUrl) + ".mp4");
            if (VideoCacheStore.isComplete(legacy)) {
                file = legacy;
            }
        }
        return file == null ? null : file.getAbsolutePath();
    }

    /**
     * 获取支持缓存的 DataSource.Factory(供 ExoPlayer 使用)
     */
    public static DataSource.Factory getDataSourceFactory(Context context) {
        // openSource builds its DataSource from this same factory.
        return ExoPlayerManger.INSTANCE.getCacheDataSourceFactory(context);
    }

    /**
     * 获取 COS 视频封面图 URL
     *
     * @param url 视频 URL (仅 https/http + 已信任的 Host + 无 query 和 fragment 时拼接参数)
     * @param timeInMicros 截取时间点（微秒，负数按 0 处理）
     * @return 拼接好 snapshot 参数的封面 URL，url 为空或不满足条件时原样返回
     */
    public static String getVideoCoverUrl(String url, long timeInMicros) {
        // Worked example: 1,500,000 µs becomes "1.5", 10,000,000 becomes "10" (toPlainString
        // avoids "1E+1"), and a negative time becomes "0". URLs that already carry a query or
        // fragment are returned unchanged, so a second "?" is never added.
        if (TextUtils.isEmpty(url)) return url;

        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        // If the base URL has no parsable host, baseHost is null and equalsIgnoreCase(null) is
        // false, so only the fixed host matches.
        Uri baseUri = Uri.parse(CosRuntimeConfig.getBaseUrl(null));
        String baseHost = baseUri.getHost();

        // 检查 URL 是否是允许的 COS 地址
        boolean isAllowed = ("https".equalsIgnoreCase(uri.getScheme()) || "http".equalsIgnoreCase(uri.getScheme()))
                && host != null
                && (host.equalsIgnoreCase("cdn.media.example") || host.equalsIgnoreCase(baseHost))
                && uri.getFragment() == null
                && uri.getEncodedQuery() == null;

        if (isAllowed) {
            long safeTime = Math.max(0, timeInMicros);
            String timeText = BigDecimal.valueOf(safeTime, 6).stripTrailingZeros().toPlainString();
            url = url + "?ci-process=snapshot&time=" + timeText + "&format=jpg&width=540";
        }
        return url;
    }

    /**
     * 检查视频是否已缓存
     *
     * @param videoUrl 视频 URL
     * @return true: 已缓存可直接播放, false: 未缓存需下载
     */
    public static boolean isVideoCached(String videoUrl) {
        return getCachedVideoPath(videoUrl) != null;
    }

    /**
     * 打开视频数据源
     */
    private static VideoCacheStore.Source openSource(String videoUrl) throws IOException {
        // Rejects paths ending in .m3u8 or .mpd, ignoring case, before any network access.
        Uri uri = Uri.parse(videoUrl);
        String path = uri.getPath();
        // HLS/DASH 播放列表不是完整视频文件，不能落盘。
        String lower = path == null ? "" : path.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".m3u8") || lower.endsWith(".mpd")) {
            throw new IllegalStateException("A playlist is not a complete video file");
        }
        DataSource source = getDataSourceFactory(BaseApplication.Companion.getInstance()).createDataSource();
        long length;
        try {
            // open returns the resolved length, or media3's unset length (-1) when unknown; that
            // value becomes Source.length.
            length = source.open(new DataSpec.Builder().setUri(uri).build());
        } catch (IOException | RuntimeException exception) {
            try {
                // Closes the source on a failed open and keeps any close error as a suppressed
                // exception.
                source.close();
            } catch (IOException closeFailure) {
                exception.addSuppressed(closeFailure);
            }
            throw exception;
        }
        return new VideoCacheStore.Source(new InputStream() {

            @Override
            public int read() throws IOException {
                byte[] one = new byte[1];
                int count = read(one, 0, 1);
                // Masks with 0xFF so that a data byte of 0xFF returns 255 and is not mistaken for
                // end-of-stream -1.
                return count == -1 ? -1 : one[0] & 0xFF;
            }
            @Override
            public int read(byte[] buffer, int offset, int size) throws IOException {
                // DataSource.read returns -1 at end of input, which matches the InputStream
                // contract the store's loop relies on.
                return source.read(buffer, offset, size);
            }
            @Override
            public void close() throws IOException {
                source.close();
            }
        }, length);
    }

    private static VideoCacheStore store() {
        // Double-checked lazy creation. The first caller's thread runs the store constructor,
        // which deletes part files and trims the cache.
        if (store == null) {
            synchronized (VideoCacheUtils.class) {
                if (store == null) {
                    store = new VideoCacheStore(new File(BaseApplication.Companion.getInstance().getCacheDir(),"shared_video_files"), 128L * 1024 * 1024);
                }
            }
        }
        return store;
    }

    /**
     * 视频缓存回调
     */
    public interface VideoCacheCallback {
        void onProgress(int progress);

        void onSuccess(String localPath);

        void onError(String error);
    }
}
