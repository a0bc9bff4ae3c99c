/*
 * A Glide bitmap transformation that copies the input onto a same-sized pooled bitmap. It then
 * draws a square patch, taken from just left of the bottom-right corner, into that corner. The
 * disk cache key is the fixed ID string, and equals and hashCode treat every instance as equal, so
 * cached results match across instances.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.ranges.RangesKt;
import java.security.MessageDigest;

public final class StoryCoverTransformation
extends BitmapTransformation {
    public static final String ID = "story_meeting_cover_mask_transformation_v1";
    public static final Companion Companion = new Companion(null);

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap.Config config = toTransform.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        // The output has the source's size; outWidth and outHeight are not used.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), config);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, 0.0f, 0.0f, null);
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Example for 1000×800: mask 144 and margin 28 put the target at (828,628)-(972,772) and
        // the source at (670,628)-(814,772), a same-size square to its left. The 64 and 10 floors
        // keep small images workable.
        int maskSize = RangesKt.coerceAtLeast((int)(0.18f * (float)Math.min(width, height)), 64);
        int margin = RangesKt.coerceAtLeast((int)(0.035f * (float)Math.min(width, height)), 10);
        int left = RangesKt.coerceAtLeast(width - maskSize - margin, 0);
        int top = RangesKt.coerceAtLeast(height - maskSize - margin, 0);
        Rect targetRect = new Rect(left, top, width - margin, height - margin);
        int sourceLeft = Math.max(0, left - maskSize - margin / 2);
        int sourceRight = RangesKt.coerceAtMost(sourceLeft + maskSize, width);
        int sourceBottom = RangesKt.coerceAtMost(top + maskSize, height);
        Rect sourceRect = new Rect(sourceLeft, top, sourceRight, sourceBottom);
        // Flag 1 is ANTI_ALIAS_FLAG. Together with bitmap filtering it smooths the scaling needed
        // when the source rectangle is clipped at the image edge and differs in size from the
        // target.
        Paint paint = new Paint(1);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(toTransform, sourceRect, targetRect, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        Charset charset = StandardCharsets.UTF_8;
        // Changing the ID string changes the cache key, so results cached under the old key are
        // not reused.
        byte[] byArray = ID.getBytes(charset);
        messageDigest.update(byArray);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StoryCoverTransformation;
    }

    @Override
    public int hashCode() {
        return -590009612;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
