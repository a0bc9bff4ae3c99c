/*
 * Draws a bubble image stretched like a nine-patch. The image is decoded once per resource,
 * cropped to its visible pixels and cached. Each drawable then cuts it into a 3×3 grid: corners
 * keep their pixel size while edges and centre stretch to the bounds. create picks one of two
 * resources by the flag, fills the shared static cache, and falls back to the resource's own
 * drawable when decoding fails. The constructor fixes the cap sizes from the bitmap's dimensions,
 * and draw turns them into destination cuts for the current bounds before passing each of the nine
 * cells to drawPatch.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qcloud.tuikit.tuichat.R;

public class VipBubbleDrawable extends Drawable {

    /**
     * Trimmed bitmap, possibly shared with other instances through BITMAP_CACHE; nothing in this
     * class recycles it.
     */
    private final Bitmap bitmap;
    /**
     * Source-pixel widths of the fixed borders, set once in the constructor; each is at least 1
     * and, for sides over three pixels, below half of that side.
     */
    private final int capLeft;
    private final int capTop;
    private final int capRight;
    private final int capBottom;
    /**
     * Scratch rectangles that drawPatch overwrites on every call, so drawing the nine cells
     * allocates no new Rect.
     */
    private final Rect src = new Rect();
    private final Rect dst = new Rect();
    /**
     * Bitmap filtering smooths the edge and centre cells when they are scaled up or down.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private ColorFilter colorFilter;
    private int alpha = 255;
    /**
     * Keyed by resource id and shared by all instances; an entry is rebuilt only when it is
     * missing, null or recycled.
     */
    private static final SparseArray<Bitmap> BITMAP_CACHE = new SparseArray<>();

    public static Drawable create(Context context, boolean teachingVoice) {
        int resId = teachingVoice ? R.mipmap.vipzj : R.mipmap.vipdf;
        Bitmap bitmap = BITMAP_CACHE.get(resId);
        // Decodes and trims only on first use, or after the cached bitmap has been recycled.
        if (bitmap == null || bitmap.isRecycled()) {
            Bitmap raw = BitmapFactory.decodeResource(context.getResources(), resId);
            bitmap = trimTransparent(raw);
            // trimTransparent can return its input unchanged, so the raw decode is recycled only
            // when a separate cropped copy exists; otherwise the cached bitmap would be dead.
            if (bitmap != raw && raw != null && !raw.isRecycled()) {
                raw.recycle();
            }
            BITMAP_CACHE.put(resId, bitmap);
        }
        // Decoding failed, so the plain resource drawable is returned, without trimming or this
        // class's stretching.
        if (bitmap == null || bitmap.isRecycled()) {
            return context.getResources().getDrawable(resId);
        }
        return new VipBubbleDrawable(bitmap);
    }

    public VipBubbleDrawable(@NonNull Bitmap bitmap) {
        this.bitmap = bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Example: a 200×100 bitmap gives hCap 44 and vCap 34 and a bottom cap of 30, leaving a
        // 112×36 stretchable centre.
        int hCap = (int) (width * 0.22f);
        int vCap = (int) (height * 0.34f);
        int hBottomCap = (int) (height * 0.30f);
        // Clamping keeps each cap at least one pixel and keeps opposite caps from meeting, so the
        // centre cell normally stays non-empty.
        capLeft = clamp(hCap, 1, Math.max(1, width / 2 - 1));
        capRight = clamp(hCap, 1, Math.max(1, width / 2 - 1));
        capTop = clamp(vCap, 1, Math.max(1, height / 2 - 1));
        capBottom = clamp(hBottomCap, 1, Math.max(1, height / 2 - 1));
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        // Nothing is drawn for empty bounds or a recycled bitmap.
        if (bitmap == null || bitmap.isRecycled() || bounds.width() <= 0 || bounds.height() <= 0) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // A bitmap this small cannot hold two caps and a centre, so it is simply scaled to the
        // bounds.
        if (w <= 2 || h <= 2) {
            canvas.drawBitmap(bitmap, null, bounds, paint);
            return;
        }

        int left = capLeft;
        int right = capRight;
        int top = capTop;
        int bottom = capBottom;
        int centerW = w - left - right;
        int centerH = h - top - bottom;
        // Reached when the clamped caps cover a whole side, as can happen with three-pixel sides;
        // the image is then scaled whole.
        if (centerW <= 0 || centerH <= 0) {
            canvas.drawBitmap(bitmap, null, bounds, paint);
            return;
        }

        // Destination caps shrink to fit the bounds. Example: caps of 44 in bounds 60 wide give
        // dstLeft = min(44, 30) = 30 and dstRight = min(44, 30) = 30.
        int dstLeft = Math.min(left, Math.max(1, bounds.width() / 2));
        int dstRight = Math.min(right, Math.max(1, bounds.width() - dstLeft));
        // With bounds one pixel wide both caps become 1, the sum 2 exceeds 1, and the rescale
        // keeps each at 1. The resulting inverted centre cut is then skipped by drawPatch.
        if (dstLeft + dstRight > bounds.width()) {
            dstLeft = Math.max(1, Math.round(dstLeft * (bounds.width() * 1f / (dstLeft + dstRight))));
            dstRight = Math.max(1, bounds.width() - dstLeft);
        }
        int dstTop = Math.min(top, Math.max(1, bounds.height() / 2));
        int dstBottom = Math.min(bottom, Math.max(1, bounds.height() - dstTop));
        if (dstTop + dstBottom > bounds.height()) {
            dstTop = Math.max(1, Math.round(dstTop * (bounds.height() * 1f / (dstTop + dstBottom))));
            dstBottom = Math.max(1, bounds.height() - dstTop);
        }

        int l = bounds.left;
        int r = bounds.right;
        int t = bounds.top;
        int b = bounds.bottom;
        // Inner cut lines on the canvas. Cells between them stretch, while cells outside them keep
        // the destination cap sizes.
        int x1 = l + dstLeft;
        int x2 = r - dstRight;
        int y1 = t + dstTop;
        int y2 = b - dstBottom;

        // Cells are drawn row by row from top-left: three top cells, three middle cells, three
        // bottom cells.
        drawPatch(canvas, 0, 0, left, top, l, t, x1, y1);
        drawPatch(canvas, left, 0, left + centerW, top, x1, t, x2, y1);
        drawPatch(canvas, left + centerW, 0, w, top, x2, t, r, y1);
        drawPatch(canvas, 0, top, left, top + centerH, l, y1, x1, y2);
        drawPatch(canvas, left, top, left + centerW, top + centerH, x1, y1, x2, y2);
        drawPatch(canvas, left + centerW, top, w, top + centerH, x2, y1, r, y2);
        drawPatch(canvas, 0, top + centerH, left, h, l, y2, x1, b);
        drawPatch(canvas, left, top + centerH, left + centerW, h, x1, y2, x2, b);
        drawPatch(canvas, left + centerW, top + centerH, w, h, x2, y2, r, b);
    }

    /**
     * Maps one source rectangle onto one destination rectangle. It skips the call when either
     * rectangle is empty or inverted, which happens when a side is squeezed below its caps.
     */
    private void drawPatch(@NonNull Canvas canvas,
                           int sl, int st, int sr, int sb,
                           int dl, int dt, int dr, int db) {
        if (sr <= sl || sb <= st || dr <= dl || db <= dt) {
            return;
        }
        src.set(sl, st, sr, sb);
        dst.set(dl, dt, dr, db);
        canvas.drawBitmap(bitmap, src, dst, paint);
    }

    /**
     * Crops the bitmap to the bounding box of its visible pixels, scanning one row at a time.
     * Example: in a 100×50 image whose visible pixels lie in columns 10–89 and rows 5–44, the
     * result is an 80×40 copy taken from (10, 5).
     */
    private static Bitmap trimTransparent(Bitmap source) {
        if (source == null || source.isRecycled()) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        if (width <= 1 || height <= 1) {
            return source;
        }

        int left = width;
        int top = height;
        int right = -1;
        int bottom = -1;
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            source.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                // The unsigned shift takes the alpha byte; pixels with alpha up to 8 of 255 count
                // as transparent.
                if ((row[x] >>> 24) > 8) {
                    if (x < left) {
                        left = x;
                    }
                    if (x > right) {
                        right = x;
                    }
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                }
            }
        }

        // No visible pixel was found, so the image is kept as is.
        if (right < left || bottom < top) {
            return source;
        }
        // Visible pixels already touch all four edges, so no copy is needed.
        if (left == 0 && top == 0 && right == width - 1 && bottom == height - 1) {
            return source;
        }
        // If cropping throws, for example on allocation failure, the uncropped bitmap is kept.
        try {
            return Bitmap.createBitmap(source, left, top, right - left + 1, bottom - top + 1);
        } catch (Throwable ignored) {
            return source;
        }
    }

    /**
     * Alpha and colour filter go into the shared paint, so they apply to all nine cells.
     */
    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * Always reported as translucent, so views never assume the bubble hides what lies beneath it.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Intrinsic size is that of the trimmed bitmap, not the raw resource.
     */
    @Override
    public int getIntrinsicWidth() {
        return bitmap != null ? bitmap.getWidth() : super.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap != null ? bitmap.getHeight() : super.getIntrinsicHeight();
    }

    /**
     * A zero minimum lets layouts shrink the bubble below the bitmap size; draw then scales the
     * caps down.
     */
    @Override
    public int getMinimumWidth() {
        return 0;
    }

    @Override
    public int getMinimumHeight() {
        return 0;
    }
}
