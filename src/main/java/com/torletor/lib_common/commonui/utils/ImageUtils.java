/*
 * Turns a picked image or video Uri into an uploaded URL. It resolves the Uri to a local file,
 * rejects images over 10MB and videos over 20MB, and uploads videos, GIFs and small images as they
 * are. Other images are downscaled and re-encoded as JPEG of at most 300KB through
 * ThreadExecutors.execute before upload. Results and errors reach the caller's consumers through
 * ThreadExecutors.postOnMainThread, and each error path in the upload flow ends in notifyError,
 * which toasts the message and hands it on wrapped in a RuntimeException. When the Context is a
 * CommonBaseActivity, the entry points that manage loading show its loading view first and hide it
 * before either consumer runs. compressImageListObservable runs one upload per Uri and joins them
 * with RxJava zip; the rest reads EXIF rotation and upright sizes, rotates bitmaps and tints
 * drawables.
 */
package com.torletor.lib_common.commonui.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.ColorRes;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Consumer;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_common.commonbase.baseview.CommonBaseActivity;
import com.torletor.lib_common.commonui.utils.cosutils.UploadUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import unnamed.Logger4;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import unnamed.ThreadExecutors;

public class ImageUtils {
    /**
     * Tag passed to every Logger4.error call in this class.
     */
    public static final String TAG = "ImageUtils";

    /**
     * Caps the target side used to pick the decode sample size; 1080 + 520 also gives the
     * 1600-pixel long side above which a small file is still compressed.
     */
    private static final int COMPRESS_MAX_SIDE = 1080;
    /**
     * With a start of 85 and a step of 5, the quality loop tries 85, 80, 75, 70, 65 and 60, which
     * is six encodes per side step.
     */
    private static final int COMPRESS_MIN_QUALITY = 60;
    private static final int COMPRESS_MAX_QUALITY = 85;
    private static final int COMPRESS_QUALITY_STEP = 5;

    /**
     * Files at or below this size skip compression unless their long side is over 1600; it is also
     * the byte limit each JPEG encode must meet.
     */
    private static final long TARGET_IMAGE_MAX_BYTES = 300 * 1024; // 目标 <= 300KB

    /**
     * Long-side limits tried in this order, each pass shrinking the bitmap further only if the
     * previous one could not reach the byte target.
     */
    private static final int[] COMPRESS_SIDE_STEPS = new int[]{1080, 960, 720};
    /**
     * Both limits are checked against the file length before any upload starts, so an oversize
     * file never reaches UploadUtils.
     */
    private static final long MAX_IMAGE_BYTES = 10 * 1024 * 1024; // 10MB
    private static final long MAX_VIDEO_BYTES = 20 * 1024 * 1024; // 20MB

    /**
     * 工具方法：对Bitmap进行质量压缩直到不超过maxBytes
     * <p>
     * 复用ByteArrayOutputStream，减少内存分配。
     *
     * @return 压缩后的JPEG字节数组；若无法在质量范围内压到目标，返回null
     */
    private static byte[] compressBitmapToBytes(Bitmap bitmap, int qualityStart, int qualityMin, int qualityStep, long targetBytes) {
        // A single stream serves every quality attempt; reset() empties it so each size check
        // measures only the latest encode.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = qualityStart;
        while (quality >= qualityMin) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            // The first quality that fits wins, so the result is the highest quality under the
            // target: if 85 gives 350KB and 80 gives 290KB, the 80 bytes are returned.
            if (baos.size() <= targetBytes) {
                return baos.toByteArray();
            }
            quality -= qualityStep;
        }
        // Reached when even qualityMin is too large, or right away when qualityStart is below
        // qualityMin; the caller then tries a smaller side.
        return null;
    }

    /**
     * Returns a power of two chosen from the outWidth and outHeight left by a bounds-only decode.
     * The loop keeps doubling only while both halved sides, divided by the current value, still
     * reach the request. For 4000x3000 and a request of 1080: halves are 2000x1500, 1 passes, 2
     * fails (1000 < 1080), so the result is 2 and the decode is 2000x1500. That is still above the
     * request, which is why later code scales it further.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 原始图片的尺寸
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // 计算最大的 inSampleSize 值，该值必须是 2 的幂，并且能使
            // 图片的宽高都大于等于请求的宽高。
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }


    /**
     * The default error consumer stays silent when shouldShowUploadError is false, because
     * notifyError has already toasted the size message in that case.
     */
    public static void compress(final Uri path, final Context mContext, final Consumer<String> callback) {
        compress(path, mContext, callback, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (!shouldShowUploadError(throwable)) {
                    return;
                }
                ToastUtils.showShort("图片上传失败");
            }
        });
    }

    /**
     * Shows the loading view up front and wraps both consumers so the view is hidden before the
     * caller's consumer runs. compressImpl calls these wrappers through postOnMainThread or
     * notifyError, so the hide happens on the main thread.
     */
    public static void compress(final Uri path, final Context mContext, final Consumer<String> callback, final Consumer<Throwable> errorCallback) {
        if (mContext instanceof CommonBaseActivity) {
            ((CommonBaseActivity) mContext).showLoadingView();
        }

        compressImpl(path, mContext, new Consumer<String>() {
            @Override
            public void accept(String url) {
                if (mContext instanceof CommonBaseActivity) {
                    ((CommonBaseActivity) mContext).hideLoadingView();
                }
                if (callback != null) {
                    callback.accept(url);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (mContext instanceof CommonBaseActivity) {
                    ((CommonBaseActivity) mContext).hideLoadingView();
                }
                if (errorCallback != null) {
                    errorCallback.accept(throwable);
                }
            }
        });
    }

    /**
     * Same pipeline as compress but with no loading view and no default toast;
     * compressImageObservable builds on this one.
     */
    public static void compressImage(final Uri path, final Context mContext, final Consumer<String> callback, final Consumer<Throwable> errorCallback) {
        compressImpl(path, mContext, callback, errorCallback);
    }

    /**
     * Default error consumer, with the same duplicate-toast guard as compress.
     */
    public static void uploadOriginalImage(final Uri path, final Context context, final Consumer<String> callback) {
        uploadOriginalImage(path, context, callback, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (!shouldShowUploadError(throwable)) {
                    return;
                }
                ToastUtils.showShort("图片上传失败");
            }
        });
    }

    /**
     * Uses the standard 10MB message as the size tip.
     */
    public static void uploadOriginalImage(final Uri path, final Context context, final Consumer<String> callback, final Consumer<Throwable> errorCallback) {
        uploadOriginalImageInternal(path, context, callback, errorCallback, "图片大小不能超过10MB，请重新选择");
    }

    public static void uploadOriginalImageWithSizeTip(final Uri path, final Context context, final Consumer<String> callback, final String sizeTip) {
        uploadOriginalImageWithSizeTip(path, context, callback, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (!shouldShowUploadError(throwable)) {
                    return;
                }
                ToastUtils.showShort("图片上传失败");
            }
        }, sizeTip);
    }

    /**
     * A null or empty sizeTip falls back to the standard 10MB message.
     */
    public static void uploadOriginalImageWithSizeTip(final Uri path, final Context context, final Consumer<String> callback, final Consumer<Throwable> errorCallback, final String sizeTip) {
        uploadOriginalImageInternal(path, context, callback, errorCallback,
                TextUtils.isEmpty(sizeTip) ? "图片大小不能超过10MB，请重新选择" : sizeTip);
    }

    /**
     * 不压缩，直接上传原图；超过10MB时以sizeTip提示
     */
    private static void uploadOriginalImageInternal(final Uri path, final Context context, final Consumer<String> callback, final Consumer<Throwable> errorCallback, final String sizeTip) {
        // Checked once here for the synchronous exits; the async callbacks below test the same
        // Context again.
        boolean isActivity = context instanceof CommonBaseActivity;
        if (isActivity) {
            ((CommonBaseActivity) context).showLoadingView();
        }
        // A null file means the Uri resolved to no path, which ends in the "file missing" error
        // below.
        File file = getFileByUri(path, context);
        if (file != null && file.exists()) {
            // Here the 10MB check is the only gate. There is no GIF, video or compression branch,
            // so any file under the limit is uploaded as an image.
            if (file.length() > MAX_IMAGE_BYTES) {
                if (isActivity) {
                    ((CommonBaseActivity) context).hideLoadingView();
                }
                notifyError(errorCallback, sizeTip);
                return;
            }
            UploadUtils.uploadImageAsync(file.getAbsolutePath(), new Consumer<String>() {
                @Override
                public void accept(final String url) {
                    // Upload callbacks are posted to the main thread before touching the loading
                    // view or the caller's consumer.
                    ThreadExecutors.postOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (context instanceof CommonBaseActivity) {
                                ((CommonBaseActivity) context).hideLoadingView();
                            }
                            if (callback != null) {
                                callback.accept(url);
                            }
                        }
                    });
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    ThreadExecutors.postOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (context instanceof CommonBaseActivity) {
                                ((CommonBaseActivity) context).hideLoadingView();
                            }
                            // The upload's own throwable is not passed on; the caller receives a
                            // RuntimeException carrying the generic failure message.
                            reportError(errorCallback, "图片上传失败");
                        }
                    });
                }
            });
            return;
        }
        // Covers both a null path and a path whose file does not exist.
        if (isActivity) {
            ((CommonBaseActivity) context).hideLoadingView();
        }
        notifyError(errorCallback, "图片文件不存在");
    }

    /**
     * Public entry to notifyError, so it also toasts the message and posts on the main thread.
     */
    public static void reportError(Consumer<Throwable> callback, String message) {
        notifyError(callback, message);
    }

    /**
     * True for a null throwable or message and for any message that is not one of the size or "too
     * large" texts notifyError has already toasted.
     */
    public static boolean shouldShowUploadError(Throwable throwable) {
        return shouldShowGenericUploadFail(throwable);
    }

    /**
     * 判断Uri是否为视频
     */
    public static boolean isVideoUri(Uri uri, Context context) {
        // The checks run in order: MIME type from the ContentResolver, then the path's extension,
        // then the authority.
        if (uri == null) return false;

        // 1. 通过MIME类型判断
        try {
            String mimeType = context.getContentResolver().getType(uri);
            // Any exception from getType, such as from an unknown provider, is swallowed so the
            // extension check still runs.
            if (mimeType != null && mimeType.startsWith("video/")) {
                return true;
            }
        } catch (Exception e) {
            // 忽略异常，继续其他判断方式
        }

        // 2. 通过文件扩展名判断
        String path = uri.getPath();
        // Whenever the Uri has a path, the extension alone decides the answer here, so the
        // authority test below runs only when getPath() returns null.
        if (path != null) {
            // Lowercasing makes "CLIP.MP4" match ".mp4".
            String lowerPath = path.toLowerCase();
            return lowerPath.endsWith(".mp4") || lowerPath.endsWith(".avi")
                    || lowerPath.endsWith(".mov") || lowerPath.endsWith(".wmv")
                    || lowerPath.endsWith(".flv") || lowerPath.endsWith(".mkv")
                    || lowerPath.endsWith(".webm") || lowerPath.endsWith(".m4v")
                    || lowerPath.endsWith(".3gp") || lowerPath.endsWith(".3gpp");
        }

        // 3. 通过Uri的scheme判断（对于content://类型的Uri）
        String scheme = uri.getScheme();
        if ("content".equals(scheme)) {
            String uriString = uri.getAuthority();
            // Matches any authority containing the text "video", with case kept as is.
            if (uriString != null && uriString.contains("video")) {
                return true;
            }
        }

        return false;
    }


    /**
     * 批量压缩图片
     *
     * @param uris     图片URI列表
     * @param context  上下文
     * @param callback 压缩完成回调，返回上传结果列表
     * @return 取消句柄
     */
    public static Disposable compressList(List<Uri> uris, Context context, Consumer<List<String>> callback) {
        // Default error consumer, guarded the same way as in compress.
        return compressList(uris, context, callback, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (!shouldShowUploadError(throwable)) {
                    return;
                }
                ToastUtils.showShort("图片上传失败");
            }
        });
    }

    /**
     * Shows the loading view, then subscribes with no scheduler, so the consumers run on whichever
     * thread emits. That thread is the main thread, because each item's result arrives through
     * postOnMainThread or notifyError.
     */
    public static Disposable compressList(List<Uri> uris, final Context context, final Consumer<List<String>> callback, final Consumer<Throwable> errorCallback) {
        if (context instanceof CommonBaseActivity) {
            ((CommonBaseActivity) context).showLoadingView();
        }

        return compressImageListObservable(uris, context)
                .subscribe(
                        new io.reactivex.functions.Consumer<List<String>>() {
                            @Override
                            public void accept(List<String> result) throws Exception {
                                if (context instanceof CommonBaseActivity) {
                                    ((CommonBaseActivity) context).hideLoadingView();
                                }
                                if (callback != null) {
                                    callback.accept(result);
                                }
                            }
                        },
                        new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (context instanceof CommonBaseActivity) {
                                    ((CommonBaseActivity) context).hideLoadingView();
                                }
                                if (errorCallback != null) {
                                    errorCallback.accept(throwable);
                                }
                            }
                        }
                );
    }

    // ============================ 公有 Observable API ============================

    /**
     * 批量压缩图片：返回一次性压缩后的URL列表
     *
     * @param uris    图片Uri列表
     * @param context 上下文
     * @return Observable<List<String>>
     */
    public static Observable<List<String>> compressImageListObservable(final List<Uri> uris, final Context context) {
        // One observable is built per Uri, in list order, and none of them starts until the zip is
        // subscribed. A null list throws NullPointerException in the loop.
        List<Observable<String>> list = new ArrayList<>();
        for (Uri uri : uris) {
            if (isVideoUri(uri, context)) {
                list.add(compressImageObservable(uri, context));
            } else {
                list.add(compressImageObservable(uri, context));
            }
        }
        // Results are combined by position, so each URL sits at the index of its source URI. Any
        // single failure fails the whole list. An empty list gives an empty result.
        return Observable.zip(list, new Function<Object[], List<String>>() {
            @Override
            public List<String> apply(Object[] objects) throws Exception {
                List<String> s = new ArrayList<>();
                for (Object object : objects) {
                    // Each slot holds the String emitted by the matching compressImageObservable.
                    s.add((String) object);
                }
                return s;
            }
        }).defaultIfEmpty(new ArrayList<String>());
    }

    /**
     * 单张图片压缩：返回压缩后的URL
     *
     * @param uri     图片Uri
     * @param context 上下文
     * @return Observable<String>
     */
    public static Observable<String> compressImageObservable(final Uri uri, final Context context) {
        // Each subscription starts a fresh compressImage run; nothing is cached, so subscribing
        // twice uploads twice.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                ImageUtils.compressImage(uri, context, new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        // The isDisposed checks drop late results, for example after zip has
                        // disposed the other items because one of them failed.
                        if (!emitter.isDisposed()) {
                            emitter.onNext(s);
                            emitter.onComplete();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (!emitter.isDisposed()) {
                            emitter.onError(throwable);
                        }
                    }
                });
            }
        });
    }

    /**
     * 内部实现：根据是否视频分发压缩/上传
     */
    private static void compressImpl(final Uri path, final Context mContext, final Consumer<String> callback, final Consumer<Throwable> errorCallback) {
        // The video branch has no compression; it only checks size and existence before uploading.
        if (isVideoUri(path, mContext)) {
            // 视频不压缩，上传前判断大小
            File videoFile = getFileByUri(path, mContext);
            if (videoFile != null && videoFile.exists()) {
                String videoPath = videoFile.getAbsolutePath();
                // A 25MB video stops here with the 20MB message and no upload.
                if (videoFile.length() > MAX_VIDEO_BYTES) {
                    notifyError(errorCallback, "视频大小不能超过20MB，请重新选择");
                    return;
                }
                UploadUtils.uploadVideoAsync(videoPath, new Consumer<String>() {
                    @Override
                    public void accept(final String url) {
                        // When the callback is null, the URL is dropped and nothing is posted.
                        if (callback != null) {
                            ThreadExecutors.postOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.accept(url);
                                }
                            });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The error is logged with its throwable, but the caller receives only the
                        // message wrapped by notifyError.
                        Logger4.error(TAG, "upload video failed", throwable);
                        notifyError(errorCallback, "视频上传失败");
                    }
                });
            } else {
                notifyError(errorCallback, "视频文件不存在");
            }
        } else {
            // 图片压缩
            File file = getFileByUri(path, mContext);
            if (file != null && file.exists()) {
                long sizeBytes = file.length();
                // 如果图片大于10MB，直接提示不允许选择
                if (sizeBytes > MAX_IMAGE_BYTES) {
                    notifyError(errorCallback, "图片大小不能超过10MB，请重新选择");
                    return;
                }
                String originalPath = file.getAbsolutePath();
                // GIF 不压缩，直接上传
                if (!TextUtils.isEmpty(originalPath) && originalPath.toLowerCase().endsWith(".gif")) {
                    UploadUtils.uploadImageAsync(originalPath, new Consumer<String>() {
                        @Override
                        public void accept(final String url) {
                            if (callback != null) {
                                ThreadExecutors.postOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.accept(url);
                                    }
                                });
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            Logger4.error(TAG, "upload gif failed", throwable);
                            notifyError(errorCallback, "图片上传失败");
                        }
                    });
                    return;
                }


                // 仅当文件超过目标大小或长边超过1600时才压缩
                boolean needCompress = sizeBytes > TARGET_IMAGE_MAX_BYTES;
                // Only the bounds are decoded, so no pixel memory is used. If that decode fails,
                // width and height are not positive and needCompress stays false, so the original
                // is uploaded.
                if (!needCompress) {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
                    int w = opts.outWidth;
                    int h = opts.outHeight;
                    if (w > 0 && h > 0) {
                        int longSide = Math.max(w, h);
                        // Example: a 250KB 2000x1500 file has long side 2000 > 1600 and is
                        // compressed, while a 250KB 1600x1200 file is uploaded as it is.
                        needCompress = longSide > COMPRESS_MAX_SIDE + 520;
                    }
                }
                if (needCompress) {
                    // Decoding and encoding leave the caller's thread; compressImageCustom posts its callbacks to the main thread.
                    ThreadExecutors.execute(() -> compressImageCustom(file, mContext, callback, errorCallback));
                } else {
                    // 直接上传原图，无需压缩
                    UploadUtils.uploadImageAsync(file.getAbsolutePath(), new Consumer<String>() {
                        @Override
                        public void accept(final String url) {
                            if (callback != null) {
                                ThreadExecutors.postOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.accept(url);
                                    }
                                });
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            Logger4.error(TAG, "upload image failed", throwable);
                            notifyError(errorCallback, "图片上传失败");
                        }
                    });
                }
            } else {
                notifyError(errorCallback, "图片文件不存在");
            }
        }
    }

    /**
     * contentUri转file
     */
    public static File getFileByUri(Uri contentUri, Context context) {
        // Path resolution is left to UriPathResolver. An empty or null path gives null, and
        // existence is not checked here, so callers test exists() themselves.
        String filePath = UriPathResolver.resolvePath(context, contentUri);
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        return new File(filePath);
    }

    /**
     * 将Uri指向的媒体文件复制到应用缓存目录，生成独立的File。
     */
    private static File copyUriToCache(Context context, Uri uri) {
        // Copies the Uri's bytes into a new cache file named with the current time and a guessed
        // extension. The result is null for null input, for a null stream or on any failure.
        if (context == null || uri == null) return null;
        ContentResolver contentResolver = context.getContentResolver();

        String ext = guessExtension(context, uri);
        if (TextUtils.isEmpty(ext)) {
            // With no extension from the name or MIME type, the file gets ".mp4" or ".jpg" based
            // on isVideoUri.
            ext = isVideoUri(uri, context) ? ".mp4" : ".jpg";
        }
        // guessExtension returns the extension without its dot, for example "png", so the dot is
        // added here.
        if (!ext.startsWith(".")) {
            ext = "." + ext;
        }

        File out = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ext);

        InputStream in = null;
        OutputStream fos = null;
        try {
            in = contentResolver.openInputStream(uri);
            // Returning here happens before the FileOutputStream is opened, so no output file has
            // been created yet.
            if (in == null) return null;
            fos = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            return out;
        } catch (Exception e) {
            return null;
        } finally {
            // The two streams are closed in separate try blocks so a failure closing the input
            // still lets the output close.
            try {
                if (in != null) in.close();
            } catch (Exception ignore) {
            }
            try {
                if (fos != null) fos.close();
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * 尝试通过DISPLAY_NAME猜测扩展名，其次根据MIME类型推断，否则返回null。
     */
    private static String guessExtension(Context context, Uri uri) {
        // Tries DISPLAY_NAME first and then the MIME type. Any failure, including a query that
        // throws, falls through to the next source or to null.
        try {
            ContentResolver resolver = context.getContentResolver();
            Cursor cursor = null;
            try {
                cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String name = cursor.getString(0);
                    if (!TextUtils.isEmpty(name) && name.contains(".")) {
                        // Takes the text after the last dot, so "IMG_1.JPG" gives "JPG" and
                        // "a.tar.gz" gives "gz".
                        int idx = name.lastIndexOf('.');
                        return name.substring(idx + 1);
                    }
                }
            } catch (Exception ignore) {
            } finally {
                try {
                    if (cursor != null) cursor.close();
                } catch (Exception ignore) {
                }
            }
            // 尝试根据MIME类型推断
            String mime = resolver.getType(uri);
            if (!TextUtils.isEmpty(mime)) {
                // For example "image/png" maps to "png"; an unknown MIME type gives null and the
                // method returns null.
                String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
                if (!TextUtils.isEmpty(ext)) {
                    return ext;
                }
            }
            return null;
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * The result is {0, 0} when reading fails. It is the raw bounds, turned upright by any EXIF rotation.
     */
    public static int[] getImageSize(Context context, Uri imageUri) {

        int[] imgsize = new int[]{0, 0};
        InputStream inputStream = null;
        try {
            BitmapFactory.Options opts;
            // The bounds decode reads the stream to its end, which is why it is reopened before
            // the second decode.
            inputStream = context.getContentResolver().openInputStream(imageUri);
            opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, opts);
            int width = opts.outWidth;
            int height = opts.outHeight;
            // The rotation is read from the EXIF data of the resolved file path, not from the
            // stream; a Uri with no path counts as upright.
            int degree = getBitmapDegree(context, imageUri);
            boolean isNeedRotate = degree != 0;

            if (!isNeedRotate) {
                imgsize[0] = width;
                imgsize[1] = height;
                return imgsize;
            }


            // 800x480 sample targets, swapped to 480x800 for 90 and 270 degree images.
            float hh = 800f;
            float ww = 480f;

            if (degree == 90 || degree == 270) {
                hh = 480f;
                ww = 800f;
            }

            int be = 1;

            // Example: 4000x3000 at 90 degrees gives ww = 800 and be = 5. A square image matches
            // neither branch and keeps 1.
            if (width > height && width > ww) {
                be = (int) (width / ww);
            } else if (width < height && height > hh) {
                be = (int) (height / hh);
            }

            // Guards against a zero or negative value, such as when width is 0 from a failed
            // bounds decode.
            if (be <= 0) {
                be = 1;
            }

            opts = new BitmapFactory.Options();
            opts.inSampleSize = be;
            opts.inDither = true;// optional
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional

            inputStream.close();
            inputStream = context.getContentResolver().openInputStream(imageUri);
            Bitmap bmp = BitmapFactory.decodeStream(inputStream, null, opts);

            bmp = rotateBitmapByDegree(bmp, degree);

            // For a rotated image the result is the full size turned upright, not the sampled
            // bitmap's size: width and height swap for 90 and 270.
            imgsize[0] = degree == 180 ? width : height;
            imgsize[1] = degree == 180 ? height : width;
            return imgsize;

        } catch (Exception exception) {
            // The array is only filled just before each return, so any exception leaves {0, 0}.
            exception.printStackTrace();

        } finally {
            try {
                // Closes the reopened stream, or the first one if an exception came before the
                // reopen.
                if (inputStream != null) inputStream.close();
            } catch (Exception ignore) {
            }
        }

        return imgsize;
    }

    /**
     * Same rules as the Uri overload, but it reads a file path with decodeFile, so no streams need
     * managing.
     */
    public static int[] getImageSize(String imagePath) {

        int[] imgsize = new int[]{0, 0};
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, opts);
            int width = opts.outWidth;
            int height = opts.outHeight;
            int degree = getBitmapDegree(imagePath);

            if (degree == 0) {
                imgsize[0] = width;
                imgsize[1] = height;
                return imgsize;
            }

            float hh = 800f;
            float ww = 480f;

            if (degree == 90 || degree == 270) {
                hh = 480f;
                ww = 800f;
            }

            int be = 1;

            if (width > height && width > ww) {
                be = (int) (width / ww);
            } else if (width < height && height > hh) {
                be = (int) (height / hh);
            }

            if (be <= 0) {
                be = 1;
            }

            opts = new BitmapFactory.Options();
            opts.inSampleSize = be;
            opts.inDither = true;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

            Bitmap bmp = BitmapFactory.decodeFile(imagePath, opts);

            bmp = rotateBitmapByDegree(bmp, degree);

            // 180 keeps the orientation of the sides, while 90 and 270 swap them.
            imgsize[0] = degree == 180 ? width : height;
            imgsize[1] = degree == 180 ? height : width;
            return imgsize;

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return imgsize;
    }

    /**
     * An IOException, or a Uri that maps to no file path, yields 0, so the image is treated as upright.
     */
    public static int getBitmapDegree(Context context, Uri imgUri) {
        // Only the three pure rotations map to a degree; flipped, transposed, missing or unknown
        // orientations give 0.
        ExifInterface exifInterface = null;

        try {
            String path = getPath(context, imgUri);
            // A Uri that UriPathResolver cannot map to a path counts as upright.
            if (path == null) return 0;
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        // A file with no orientation tag falls back to ORIENTATION_NORMAL and so to 0.
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degree = 0;

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
            default:
                break;
        }

        return degree;
    }

    /**
     * Same mapping as the Uri overload, reading EXIF straight from the given path.
     */
    public static int getBitmapDegree(String imagePath) {
        ExifInterface exifInterface = null;

        try {
            exifInterface = new ExifInterface(imagePath);
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degree = 0;

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
            default:
                break;
        }

        return degree;
    }

    /**
     * Returns a rotated copy and recycles the input when a copy was made, so callers must switch
     * to the returned bitmap. A null bm throws NullPointerException at getWidth, which is not
     * caught.
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        Bitmap returnBm = null;
        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            int width = bm.getWidth();
            int height = bm.getHeight();
            // Filtering smooths the pixels of non-right-angle results. An OutOfMemoryError leaves
            // returnBm null, and the input is then returned unrotated.
            returnBm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        } catch (OutOfMemoryError e) {
        }
        if (returnBm == null) {
            returnBm = bm;
        }
        // createBitmap may hand back the source itself, for example for 0 degrees, so the input is
        // recycled only when a different bitmap came back.
        if (bm != returnBm) {
            bm.recycle();
        }
        return returnBm;
    }


    /**
     * Thin alias over UriPathResolver, used by the Uri overload of getBitmapDegree.
     */
    public static String getPath(final Context context, final Uri uri) {
        return UriPathResolver.resolvePath(context, uri);
    }

    /**
     * Runs on the ThreadExecutors.execute thread. It decodes at a sampled size, applies the EXIF
     * rotation, and shrinks step by step until a JPEG fits 300KB. It then writes a temporary cache
     * file, uploads it and deletes it.
     */
    private static void compressImageCustom(File file, final Context mContext, final Consumer<String> callback, final Consumer<Throwable> errorCallback) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
            int width = opts.outWidth;
            int height = opts.outHeight;
            if (width <= 0 || height <= 0) {
                notifyError(errorCallback, "图片解码失败");
                return;
            }

            // The request is the smaller of 1080 and the real long side, so an image whose long
            // side is at most 1080 is decoded at full size with a sample of 1.
            int initialMaxSide = Math.min(COMPRESS_MAX_SIDE, Math.max(width, height));
            int inSampleSize = calculateInSampleSize(opts, initialMaxSide, initialMaxSide);

            opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = Math.max(1, inSampleSize);
            // RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha, which JPEG output
            // cannot keep anyway.
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);

            if (bitmap == null) {
                notifyError(errorCallback, "图片解码失败");
                return;
            }

            // Decoding ignores EXIF orientation, so the rotation is read from the original file
            // and applied before scaling, so the width and height below are upright.
            int degree = getBitmapDegree(file.getAbsolutePath());

            if (degree != 0) {
                Bitmap rotated = null;
                rotated = rotateBitmapByDegree(bitmap, degree);
                if (rotated != bitmap) {
                    bitmap.recycle();
                    bitmap = rotated;
                }
            }

            // 逐级缩小长边，直到质量压缩能达到目标大小
            byte[] outBytes = null;
            // Example for a 2000x1500 decode: step 1080 gives ratio 0.54 and 1080x810. If no
            // quality fits, 960 gives 960x720, and then 720 gives 720x540.
            for (int targetSide : COMPRESS_SIDE_STEPS) {
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                int longSide = Math.max(w, h);
                if (longSide > targetSide) {
                    float ratio = targetSide / (float) longSide;
                    int targetWidth = Math.max(1, Math.round(w * ratio));
                    int targetHeight = Math.max(1, Math.round(h * ratio));
                    //强制偶数
                    if (targetWidth % 2 != 0) {
                        targetWidth += 1;
                    }
                    if (targetHeight % 2 != 0) {
                        targetHeight += 1;
                    }
                    // 图片缩放
                    Bitmap resized = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
                    // createScaledBitmap may return the source when the size is unchanged; only a
                    // new bitmap replaces and recycles the old one.
                    if (resized != bitmap) {
                        bitmap.recycle();
                        bitmap = resized;
                    }
                }
                // Up to three sides times six qualities, so at most 18 encodes, stopping at the
                // first result that fits.
                outBytes = compressBitmapToBytes(bitmap, COMPRESS_MAX_QUALITY, COMPRESS_MIN_QUALITY, COMPRESS_QUALITY_STEP, TARGET_IMAGE_MAX_BYTES);
                if (outBytes != null) {
                    break;
                }
            }

            if (outBytes == null) {
                // This message contains "图片过大", so the default error consumers skip their extra
                // toast.
                notifyError(errorCallback, "图片过大，请更换");
                return;
            }

            // The name is built from the current time in the cache directory; the parent is
            // created in case the directory is missing.
            final File compressedFile = new File(mContext.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
            if (compressedFile.getParentFile() != null) {
                compressedFile.getParentFile().mkdirs();
            }

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(compressedFile);
                fos.write(outBytes);
                fos.flush();
            } catch (Exception e) {
                // On a write failure, the finally block below still closes the stream, and the
                // outer finally recycles the bitmap.
                notifyError(errorCallback, "图片压缩失败");
                return;
            } finally {
                try {
                    if (fos != null) fos.close();
                } catch (Exception ignore) {
                }
            }

            // The bytes are already on disk, so the outer finally can recycle the bitmap while the
            // upload runs. The temp file is deleted in both upload callbacks, after the success
            // result has been posted.
            UploadUtils.uploadImageAsync(compressedFile.getAbsolutePath(), new Consumer<String>() {
                @Override
                public void accept(final String url) {
                    if (callback != null) {
                        ThreadExecutors.postOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.accept(url);
                            }
                        });
                    }
                    try {
                        compressedFile.delete();
                    } catch (Exception ignore) {
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    try {
                        compressedFile.delete();
                    } catch (Exception ignore) {
                    }
                    Logger4.error(TAG, "upload compressed image failed", throwable);
                    reportError(errorCallback, "图片上传失败");
                }
            });

        } catch (Exception e) {
            Logger4.error(TAG, "compress image custom failed", e);
            notifyError(errorCallback, "图片压缩失败");
        } finally {
            // Recycles the working bitmap on every exit, whether after an error, after a decode
            // failure or once the upload has been handed the file.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Each call posts to the main thread, shows the message as a toast, then gives the consumer a
     * RuntimeException whose message is the same text; a null consumer only gets the toast.
     */
    private static void notifyError(final Consumer<Throwable> errorCallback, final String message) {
        ThreadExecutors.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(message);
                if (errorCallback != null) {
                    errorCallback.accept(new RuntimeException(message));
                }
            }
        });
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // mutate() gives the wrapped drawable its own state, so the tint does not spread to other
        // drawables that share the same constant state.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
        // A single color is turned into a ColorStateList that applies to every state.
        DrawableCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(color));
        return wrappedDrawable;
    }

    public static Drawable tintDrawableRes(Context context, Drawable drawable, @ColorRes int colorRes) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
        // The color resource is resolved through the Context's resources, so a selector resource
        // tints each state differently.
        DrawableCompat.setTintList(wrappedDrawable, context.getResources().getColorStateList(colorRes));
        return wrappedDrawable;
    }


    public static boolean isMediaDocument(Uri uri) {
        // Compares only the authority; a null authority gives false, and a null uri throws.
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }


    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * Matches the size and "too large" texts that notifyError has already toasted. Other messages,
     * or none, ask the caller to show the generic failure toast.
     */
    private static boolean shouldShowGenericUploadFail(Throwable throwable) {
        if (throwable == null || throwable.getMessage() == null) return true;
        String message = throwable.getMessage();
        return !message.contains("图片大小不能超过10MB") && !message.contains("视频大小不能超过20MB") && !message.contains("图片过大");
    }

    /**
     * Reads the DATA column of the first row the query returns, or null when there is no row.
     * Exceptions from the query propagate, and getColumnIndexOrThrow throws if the column is
     * missing; the finally block still closes the cursor.
     */
    private static String getDataColumn(Context context, Uri uri, String selection,
                                        String[] selectionArgs) {
        Cursor cursor = null;
        final String column = MediaStore.Images.Media.DATA;
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            String str;
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                str = cursor.getString(column_index);
                return str;
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }
}
