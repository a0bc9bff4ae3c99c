/*
 * Caches one remote splash image on disk and paints it as the activity's window background.
 * updateConfigAndRefresh saves the on/off switch and the configured URL, then downloads the image
 * once on a background thread. The download goes through Glide into a temp file, is copied to the
 * final file, and only then records the URL it came from. applyCachedWindowBackground reads the
 * same three stored keys and applies the file only when the recorded URL equals the configured
 * one. The stored keys and the static downloading flag are the only state shared between the two
 * paths.
 */
package com.torletor.lib_common.commonui.utils;

import kotlin.io.FilesKt;
import kotlin.io.ByteStreamsKt;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.text.RegexOption;

import kotlin.jvm.JvmStatic;
import unnamed.KeyValueStore2;
import unnamed.Logger4;
import kotlin.concurrent.ThreadsKt;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;

public final class SplashImageReplaceHelper {
    /**
     * Static entry points reach the private instance helpers through this single instance.
     */
    public static final SplashImageReplaceHelper INSTANCE = new SplashImageReplaceHelper();
    private static final String TAG = "SplashImageReplace";
    private static final String KEY_REPLACE_ENABLE = "localSplashImageReplaceEnable";
    private static final String KEY_CONFIG_URL = "localSplashImageTopConfigUrl";
    private static final String KEY_CACHED_URL = "localSplashImageTopCachedUrl";
    private static final String CACHE_DIR_NAME = "splash_cache";
    private static final String CACHE_FILE_NAME = "splash_top_remote.img";

    /** 防止重复下载：同一时刻只允许一个任务在跑 */
    private static final AtomicBoolean downloading = new AtomicBoolean(false);

    private SplashImageReplaceHelper() {}

    /**
     * 把已缓存的图片直接设置为窗口背景。
     * 注意：这一行为只会发生在“开关开启 + URL 非空 + 已缓存成功”时。
     */
    @JvmStatic
    public static void applyCachedWindowBackground(Activity activity) {
        boolean enabled = KeyValueStore2.getBoolean(KEY_REPLACE_ENABLE, false);
        if (!enabled) return;

        // Both values are trimmed, so a URL saved with stray spaces still matches its cached copy.
        String configUrl = StringsKt.trim(KeyValueStore2.getString(KEY_CONFIG_URL)).toString();
        String cachedUrl = StringsKt.trim(KeyValueStore2.getString(KEY_CACHED_URL)).toString();
        if (StringsKt.isBlank(configUrl)) return;

        // 只有当缓存对应当前配置 URL 时，才允许替换
        if (!Intrinsics.areEqual(cachedUrl, configUrl)) return;

        // The application context is used here and in the download, so both resolve to the same
        // files-dir path.
        File cacheFile = INSTANCE.getCacheFile(activity.getApplicationContext());
        // A missing or zero-length file leaves the window's default background untouched.
        if (!cacheFile.exists() || cacheFile.length() <= 0) return;

        try {
            // The file is decoded at full size. decodeFile returns null for bytes it cannot
            // decode, which ends the call without changes.
            Bitmap bitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
            if (bitmap == null) return;
            BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
            activity.getWindow().setBackgroundDrawable(drawable);
        } catch (Throwable t) {
            Logger4.log(TAG, "apply cache fail: " + t.getMessage());
        }
    }

    /**
     * 触发刷新：开关开启且 URL 为合法 http(s) 地址 -> 预下载到本地缓存。
     */
    @JvmStatic
    public static void updateConfigAndRefresh(Context context, boolean enable, String configUrl) {
        // A null URL is stored as an empty string, so applyCachedWindowBackground later stops at
        // its blank check.
        String url = configUrl == null ? "" : StringsKt.trim(configUrl).toString();

        // The flag and URL are saved before any check. A changed URL therefore makes the old cache
        // stop showing at once, because the recorded cached URL no longer equals it.
        KeyValueStore2.putBoolean(KEY_REPLACE_ENABLE, enable);
        KeyValueStore2.putString(KEY_CONFIG_URL, url);

        if (!enable) return;
        if (!INSTANCE.isValidHttpUrl(url)) return;

        Context appContext = context.getApplicationContext();
        File cacheFile = INSTANCE.getCacheFile(appContext);

        // 如果已经是同一个 URL 且文件存在，就不重复下载
        String cachedUrl = StringsKt.trim(KeyValueStore2.getString(KEY_CACHED_URL)).toString();
        if (Intrinsics.areEqual(cachedUrl, url) && cacheFile.exists() && cacheFile.length() > 0) {
            return;
        }

        // Only one download runs at a time. A call made while another is running returns without
        // scheduling anything, even if its URL differs.
        if (!downloading.compareAndSet(false, true)) return;
        // The Kotlin thread helper starts a non-daemon thread named splash-image-refresh at once.
        // A priority of 0 leaves the default priority.
        ThreadsKt.thread(
                true,
                false,
                null,
                "splash-image-refresh",
                0,
                () -> {
                    try {
                        INSTANCE.downloadAndCache(appContext, url, cacheFile);
                    } finally {
                        // The flag is reset in finally, so a failed download never blocks later
                        // refreshes.
                        downloading.set(false);
                    }
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Runs on the worker thread. Every failure is caught and logged, and on failure neither the
     * final file nor the cached-URL key changes.
     */
    private void downloadAndCache(Context context, String url, File outFile) {
        try {
            File parent = outFile.getParentFile();
            if (parent == null) return;
            if (!parent.exists() && !parent.mkdirs()) {
                return;
            }

            // For the default name the temp file is splash_top_remote.img.tmp, in the same
            // directory as the target.
            File tmp = new File(parent, outFile.getName() + ".tmp");

            Future<File> future = Glide.with(context)
                    .asFile()
                    .load(url)
                    .submit();
            // Blocks the worker thread until Glide finishes. A load failure surfaces here as an
            // exception and goes to the catch below.
            File source = future.get();

            // The file Glide returns belongs to Glide's own cache, so its bytes are copied into
            // this helper's directory.
            try (FileInputStream in = new FileInputStream(Objects.requireNonNull(source));
                 FileOutputStream out = new FileOutputStream(tmp)) {
                ByteStreamsKt.copyTo(in, out, 8192);
            }

            // The target is overwritten before the URL is recorded. applyCachedWindowBackground
            // can therefore only see a matching URL once the file is in place.
            if (tmp.exists() && tmp.length() > 0) {
                FilesKt.copyTo(tmp, outFile, true, 8192);
                //noinspection ResultOfMethodCallIgnored
                tmp.delete();
                KeyValueStore2.putString(KEY_CACHED_URL, url);
                Logger4.log(TAG, "download success: " + url);
            }
        } catch (Throwable t) {
            Logger4.log(TAG, "download fail: " + t.getMessage());
        }
    }

    /**
     * Resolves to <filesDir>/splash_cache/splash_top_remote.img. Only one image is ever kept.
     */
    private File getCacheFile(Context context) {
        File dir = new File(context.getFilesDir(), CACHE_DIR_NAME);
        return new File(dir, CACHE_FILE_NAME);
    }

    private boolean isValidHttpUrl(String url) {
        return new Regex("^https?://\\S+$", RegexOption.IGNORE_CASE).matches(url);
    }
}
