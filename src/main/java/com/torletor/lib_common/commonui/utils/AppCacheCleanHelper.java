package com.torletor.lib_common.commonui.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.torletor.lib_common.commonui.utils.audio.ExoPlayerManger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.JvmStatic;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Result;
import kotlin.ResultKt;
import unnamed.PathConfig;
import unnamed.ThreadExecutors;

/**
 * Sizes and empties a fixed list of cache directories. The download and shared-video directories
 * are counted but never emptied.
 */
public final class AppCacheCleanHelper {

    /**
     * 100 KiB = 102,400 bytes. Anything smaller is shown as nothing to clean.
     */
    private static final long MIN_VISIBLE_BYTES = 100L * 1024L;
    public static final AppCacheCleanHelper INSTANCE = new AppCacheCleanHelper();

    private AppCacheCleanHelper() {
    }

    @JvmStatic
    public static long calculateCacheBytes(final Context context) {
        final Context appContext = context.getApplicationContext();
        // Directories come deduplicated by path, so an alias is not counted twice.
        final List<File> cacheDirs = INSTANCE.collectSafeCacheDirs(appContext);
        long total = 0L;
        for (final File cacheDir : cacheDirs) {
            total += INSTANCE.dirSize(cacheDir);
        }
        return total;
    }

    @JvmStatic
    public static long clearAllTemporaryCaches(final Context context) {
        final Context appContext = context.getApplicationContext();
        final long beforeBytes = calculateCacheBytes(appContext);
        // Glide only allows clearMemory on the main thread, so off the main thread it is posted
        // there instead.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            try {
                Glide.get(appContext).clearMemory();
            } catch (Throwable e) {
            }
        } else {
            ThreadExecutors.postOnMainThread(() -> clearGlideMemory(appContext));
        }
        // Glide's clearDiskCache requires a background thread. Each cleaner swallows its own
        // failure so the remaining steps still run.
        try {
            Glide.get(appContext).clearDiskCache();
        } catch (Throwable e) {
        }
        try {
            VideoCacheUtils.clearAllVideoCache();
        } catch (Throwable e) {
        }
        try {
            ExoPlayerManger.INSTANCE.clearDiskCache();
        } catch (Throwable e) {
        }
        Object rawDownloadDirPathResult;
        try {
            rawDownloadDirPathResult = new File(PathConfig.getDownloadDir()).getCanonicalPath();
        } catch (Throwable e) {
            rawDownloadDirPathResult = ResultKt.createFailure(e);
        }
        // Null when the path cannot be resolved. A null path matches no directory below.
        final String downloadDirPath = (String) (rawDownloadDirPathResult instanceof Result.Failure ? null : rawDownloadDirPathResult);
        Object rawDynamicCacheDirPathResult;
        try {
            rawDynamicCacheDirPathResult = new File(appContext.getCacheDir(), "shared_video_files").getCanonicalPath();
        } catch (Throwable e) {
            rawDynamicCacheDirPathResult = ResultKt.createFailure(e);
        }
        final String sharedVideoDirPath = (String) (rawDynamicCacheDirPathResult instanceof Result.Failure ? null : rawDynamicCacheDirPathResult);
        // Compared by canonical path, so another spelling of a protected directory is still
        // skipped.
        for (final File cacheDir : INSTANCE.collectSafeCacheDirs(appContext)) {
            Object canonicalResult;
            try {
                canonicalResult = cacheDir.getCanonicalPath();
            } catch (Throwable e) {
                canonicalResult = ResultKt.createFailure(e);
            }
            final String canonicalPath = (String) (canonicalResult instanceof Result.Failure ? null : canonicalResult);
            // 下载目录与分享视频目录只统计，不清理
            if (canonicalPath != null
                    && (Intrinsics.areEqual(canonicalPath, downloadDirPath) || Intrinsics.areEqual(canonicalPath, sharedVideoDirPath))) {
                continue;
            }
            INSTANCE.clearDirectoryContents(cacheDir);
        }
        // The result is the drop in measured size between the two scans. Files written during
        // cleanup reduce it.
        return Math.max(beforeBytes - calculateCacheBytes(appContext), 0L);
    }

    public static void clearGlideMemory(final Context context) {
        try {
            Glide.get(context).clearMemory();
        } catch (Throwable e) {
        }
    }

    /**
     * Empties the directory but keeps it. Subdirectories are emptied before being deleted because
     * File.delete fails on a non-empty directory. Failed deletes are ignored.
     */
    private void clearDirectoryContents(final File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        final File[] children = dir.listFiles();
        // listFiles returns null on an I/O error or missing permission, and then nothing is
        // deleted.
        if (children == null) {
            return;
        }
        for (final File child : children) {
            if (child.isDirectory()) {
                clearDirectoryContents(child);
                try {
                    child.delete();
                } catch (Throwable e) {
                }
                continue;
            }
            try {
                child.delete();
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Candidates are built in order: internal then external dir for each name, then the download
     * and cache paths. The first File seen for each canonical path wins, with the absolute path
     * used when canonicalisation fails. Missing directories are kept, and both dirSize and
     * clearDirectoryContents return early for them.
     */
    private List<File> collectSafeCacheDirs(final Context context) {
        final File internalCacheDir = context.getCacheDir();
        final File externalCacheDir = context.getExternalCacheDir();
        final List<String> cacheDirNames = CollectionsKt.listOf(
                "image_manager_disk_cache",
                "image_cache",
                "shared_video_files",
                "home_dynamic_video_cache",
                "svga",
                "luban_disk_cache",
                "gift_mp4",
                "vap"
        );
        LinkedHashSet<File> candidates = new LinkedHashSet<>();
        for (final String dirName : cacheDirNames) {
            candidates.add(new File(internalCacheDir, dirName));
            if (externalCacheDir != null) {
                candidates.add(new File(externalCacheDir, dirName));
            }
        }
        candidates.add(new File(PathConfig.getDownloadDir()));
        candidates.add(new File(PathConfig.getCacheDir()));
        final HashSet<String> seenPaths = new HashSet<>();
        final ArrayList<File> dirs = new ArrayList<>();
        for (final File dir : candidates) {
            Object canonicalResult;
            try {
                canonicalResult = dir.getCanonicalPath();
            } catch (Throwable e) {
                canonicalResult = ResultKt.createFailure(e);
            }
            final String path = canonicalResult instanceof Result.Failure ? dir.getAbsolutePath() : (String) canonicalResult;
            if (seenPaths.add(path)) {
                dirs.add(dir);
            }
        }
        return dirs;
    }

    private long dirSize(final File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return Math.max(file.length(), 0L);
        }
        final File[] children = file.listFiles();
        // An unreadable directory counts as 0 bytes.
        if (children == null) {
            return 0L;
        }
        long total = 0L;
        for (final File child : children) {
            total += dirSize(child);
        }
        return total;
    }

    @JvmStatic
    public static String formatCacheSize(final long bytes) {
        if (bytes < MIN_VISIBLE_BYTES) {
            return "无需清理";
        }
        final double megabytes = bytes / (1024.0 * 1024.0);
        if (megabytes >= 1024.0) {
            return String.format(Locale.US, "%.2f GB", new Object[]{megabytes / 1024.0});
        }
        return String.format(Locale.US, "%.1f MB", new Object[]{megabytes});
    }
}
