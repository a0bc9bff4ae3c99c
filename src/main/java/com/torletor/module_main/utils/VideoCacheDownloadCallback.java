/*
 * Adapts the cache download callback to a single file-or-null function. A successful download
 * yields a File for the returned path, an error yields null, and progress reports are not
 * forwarded.
 */
package com.torletor.module_main.utils;

import androidx.annotation.NonNull;

import com.torletor.lib_common.commonui.utils.VideoCacheUtils;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 将 {@link VideoCacheUtils} 下载结果转为文件回调，失败时回调 null。
 */
public final class VideoCacheDownloadCallback implements VideoCacheUtils.VideoCacheCallback {

    private final Function1<File, Unit> callback;

    public VideoCacheDownloadCallback(@NonNull Function1<? super File, Unit> callback) {
        // The cast only narrows the declared argument type, since a function that accepts a
        // supertype of File also accepts a File or null.
        this.callback = (Function1<File, Unit>) callback;
    }

    @Override
    public void onSuccess(@NonNull String filePath) {
        callback.invoke(new File(filePath));
    }

    @Override
    public void onError(@NonNull String error) {
        callback.invoke((File) null);
    }

    @Override
    public void onProgress(int progress) {
    }
}
