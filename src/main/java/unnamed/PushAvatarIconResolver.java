/*
 * Fetches a small square avatar bitmap for a notification by blocking the calling thread on a
 * Glide request for at most TIMEOUT_MS. loadAvatar validates the URL with isHttpUrl and asks
 * ImageThumbnailRequests for a URL sized to the target pixels. It then copies the decoded bitmap
 * with copyBitmap and clears the request in finally, so the caller only ever holds the copy.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.torletor.lib_common.commonui.utils.ImageThumbnailRequests;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 推送大图标解析器：尝试通过 Glide 下载并加载通知大图标位图，
 * 失败时返回 null。
 */
public final class PushAvatarIconResolver {

    public static final String TAG = "PushAvatarIconResolver";
    public static final long TIMEOUT_MS = 1800L;
    public static final int AVATAR_SIZE_DP = 64;

    public static Bitmap loadAvatar(Context context, String iconUrl) {
        if (context == null || !isHttpUrl(iconUrl)) {
            return null;
        }
        Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext()
                : context;
        // 64 dp at density 3.0 gives 192 px; max keeps the size at least 1.
        int sizePx = Math.max(1, Math.round(AVATAR_SIZE_DP * appContext.getResources().getDisplayMetrics().density));
        FutureTarget<Bitmap> futureTarget = null;
        try {
            futureTarget = Glide.with(appContext)
                    .asBitmap()
                    .load(ImageThumbnailRequests.urlForSize(iconUrl.trim(), sizePx, sizePx))
                    .apply(new RequestOptions().centerCrop().override(sizePx, sizePx))
                    .submit();
            // The copy is made before finally clears the target, because clearing hands the
            // decoded bitmap back to Glide.
            return copyBitmap(futureTarget.get(TIMEOUT_MS, TimeUnit.MILLISECONDS));
        } catch (Throwable t) {
            // Restores the interrupt flag so callers can still see the interruption; timeouts and
            // load errors also end here and yield null.
            if (t instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            Log.w(TAG, "notification_avatar_load_failed type=" + t.getClass().getSimpleName());
            return null;
        } finally {
            if (futureTarget != null) {
                try {
                    Glide.with(appContext).clear(futureTarget);
                } catch (Throwable ignored) {
                    // 释放失败时忽略，不影响返回结果。
                }
            }
        }
    }

    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            String scheme = Uri.parse(url.trim()).getScheme();
            if (TextUtils.isEmpty(scheme)) {
                return false;
            }
            String s = scheme.toLowerCase(Locale.ROOT);
            return "http".equals(s) || "https".equals(s);
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static Bitmap copyBitmap(Bitmap source) {
        if (source == null || source.isRecycled() || source.getWidth() <= 0 || source.getHeight() <= 0) {
            return null;
        }
        // Always copies into ARGB_8888, whatever the source's config.
        Bitmap copy = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(copy).drawBitmap(source, 0, 0, null);
        return copy;
    }
}
