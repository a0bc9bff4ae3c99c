/*
 * Crops a bitmap loaded by Glide to the requested aspect ratio and scales it to the output size.
 * It places the crop on the most prominent detected face when there is one, and otherwise centres
 * it, keeping more of the top for tall images. transform sizes the output, buildCropRect picks the
 * source window, and detectFaceFocus runs Android's FaceDetector on a small RGB_565 copy and maps
 * the result back to source pixels. Results, including "no face", go into a static LRU cache keyed
 * by a cheap pixel fingerprint, so repeated loads of the same image skip detection.
 */
package com.torletor.lib_common.commonui.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class FaceFocusCenterCropTransformation extends BitmapTransformation {

    private static final String ID = "com.torletor.lib_common.commonui.utils.FaceFocusCenterCropTransformation.v1";
    /**
     * Every instance writes these same bytes as its whole disk cache key, in line with equals and
     * hashCode treating all instances as equal.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);
    private static final Paint BITMAP_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Faces below this confidence are ignored when choosing the focus.
     */
    private static final float FACE_CONFIDENCE_MIN = 0.35F;
    private static final int MAX_FACES = 3;
    /**
     * Longest side, in pixels, of the copy handed to FaceDetector; larger sources are scaled down
     * to it and smaller ones are never scaled up.
     */
    private static final int MAX_DETECT_SIDE = 240;
    /**
     * LruCache cannot store null, so this shared instance records "no face found"; lookups compare
     * it by identity and turn it back into null, and its coordinates are never read.
     */
    private static final FaceFocus NO_FACE_SENTINEL = new FaceFocus(-1F, -1F, 0F);
    /**
     * Holds up to 256 focus results keyed by buildBitmapFingerprint; every get and put is done
     * inside synchronized (FOCUS_CACHE).
     */
    private static final LruCache<String, FaceFocus> FOCUS_CACHE = new LruCache<>(256);

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform.getWidth() <= 0 || toTransform.getHeight() <= 0) {
            return toTransform;
        }

        // A non-positive requested size, such as Glide's original-size marker, falls back to the
        // source dimension, so the output keeps the source size on that axis.
        int targetWidth = outWidth > 0 ? outWidth : toTransform.getWidth();
        int targetHeight = outHeight > 0 ? outHeight : toTransform.getHeight();
        if (targetWidth <= 0 || targetHeight <= 0) {
            return toTransform;
        }

        RectF cropRect = buildCropRect(toTransform, targetWidth, targetHeight);
        // The pooled bitmap is always ARGB_8888 at exactly the target size; setHasAlpha then
        // mirrors the source, so an opaque source gives an opaque result.
        Bitmap result = pool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(toTransform.hasAlpha());
        Canvas canvas = new Canvas(result);
        // The crop window is widened outward to whole pixels (floor of left and top, ceil of right
        // and bottom) and stretched with filtering over the whole output; it already has the
        // target's aspect ratio, so the stretch is uniform up to that rounding.
        canvas.drawBitmap(
                toTransform,
                new Rect(
                        (int) Math.floor(cropRect.left),
                        (int) Math.floor(cropRect.top),
                        (int) Math.ceil(cropRect.right),
                        (int) Math.ceil(cropRect.bottom)
                ),
                new RectF(0F, 0F, targetWidth, targetHeight),
                BITMAP_PAINT
        );
        return result;
    }

    /**
     * Returns the largest window with the target's aspect ratio that fits the bitmap, placed on
     * the face focus or at fixed fractions, then clamped inside the bitmap. Example: a 1000x500
     * source into 200x200 has ratios 2 vs 1, giving a 500x500 window; with no face left is 250 and
     * top 0, while a face at x=900 gives left 650, clamped to 500.
     */
    private RectF buildCropRect(@NonNull Bitmap bitmap, int targetWidth, int targetHeight) {
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        float bitmapRatio = bitmapWidth / bitmapHeight;
        float targetRatio = (float) targetWidth / (float) targetHeight;

        float cropWidth;
        float cropHeight;
        // A source wider than the target keeps its full height and loses width; otherwise it keeps
        // its full width and loses height.
        if (bitmapRatio > targetRatio) {
            cropHeight = bitmapHeight;
            cropWidth = cropHeight * targetRatio;
        } else {
            cropWidth = bitmapWidth;
            cropHeight = cropWidth / targetRatio;
        }

        FaceFocus faceFocus = detectFaceFocus(bitmap);
        float left;
        float top;
        if (faceFocus != null) {
            // Place a point just below the eyes slightly above the vertical centre of the crop.
            float focusY = faceFocus.y + faceFocus.eyesDistance * 0.45F;
            // The face is centred horizontally and focusY sits 48% of the way down the window:
            // with y=300, eyesDistance 100 and cropHeight 400, focusY is 345 and top is 345 - 192
            // = 153.
            left = faceFocus.x - cropWidth * 0.5F;
            top = focusY - cropHeight * 0.48F;
        } else {
            left = (bitmapWidth - cropWidth) * 0.5F;
            // True when the source is taller than the target's ratio; e.g. 600x1200 into 300x200
            // gives a 600x400 window and top = 800 * 0.28 = 224 instead of the centred 400.
            boolean cropByHeight = bitmapRatio < targetRatio && cropHeight < bitmapHeight;
            // When cropping vertically, keep more of the top than of the bottom.
            top = cropByHeight ? (bitmapHeight - cropHeight) * 0.28F : (bitmapHeight - cropHeight) * 0.5F;
        }

        // Clamping keeps the window inside the bitmap whatever the focus, so for a face near an
        // edge the window stops at that edge rather than centring the face.
        left = clamp(left, 0F, bitmapWidth - cropWidth);
        top = clamp(top, 0F, bitmapHeight - cropHeight);
        return new RectF(left, top, left + cropWidth, top + cropHeight);
    }

    /**
     * Returns min when the range is empty (max < min), otherwise value limited to [min, max].
     */
    private float clamp(float value, float min, float max) {
        if (max < min) {
            return min;
        }
        if (value < min) {
            return min;
        }
        return Math.min(value, max);
    }

    @Nullable
    private FaceFocus detectFaceFocus(@NonNull Bitmap bitmap) {
        // Declared outside the try so finally can recycle the temporary copy on every exit path,
        // including early returns and thrown errors.
        Bitmap detectBitmap = null;
        try {
            int sourceWidth = bitmap.getWidth();
            int sourceHeight = bitmap.getHeight();
            if (sourceWidth < 2 || sourceHeight < 2) {
                return null;
            }

            String cacheKey = buildBitmapFingerprint(bitmap, sourceWidth, sourceHeight);
            synchronized (FOCUS_CACHE) {
                FaceFocus cachedFocus = FOCUS_CACHE.get(cacheKey);
                if (cachedFocus != null) {
                    return cachedFocus == NO_FACE_SENTINEL ? null : cachedFocus;
                }
            }

            // Scales so the longer side is at most 240; e.g. a 529x1000 source gives 0.24 and
            // 127x240, and the width is then trimmed to the even value 126, since FaceDetector
            // takes an even width.
            float scale = Math.min(1F, MAX_DETECT_SIDE / (float) Math.max(sourceWidth, sourceHeight));
            int detectWidth = Math.max(2, Math.round(sourceWidth * scale));
            int detectHeight = Math.max(2, Math.round(sourceHeight * scale));
            if ((detectWidth & 1) == 1) {
                detectWidth -= 1;
            }
            if (detectWidth < 2 || detectHeight < 2) {
                return null;
            }

            // FaceDetector reads RGB_565 bitmaps, so the source is redrawn into that format at the
            // detection size.
            detectBitmap = Bitmap.createBitmap(detectWidth, detectHeight, Bitmap.Config.RGB_565);
            Canvas detectCanvas = new Canvas(detectBitmap);
            detectCanvas.drawBitmap(
                    bitmap,
                    null,
                    new Rect(0, 0, detectWidth, detectHeight),
                    BITMAP_PAINT
            );

            FaceDetector.Face[] faces = new FaceDetector.Face[MAX_FACES];
            FaceDetector detector = new FaceDetector(detectWidth, detectHeight, MAX_FACES);
            int faceCount = detector.findFaces(detectBitmap, faces);
            FaceDetector.Face bestFace = null;
            float bestScore = 0F;
            // Only the first faceCount slots are filled. Each candidate must pass the confidence
            // floor and have a positive eye distance, and the winner has the largest eyesDistance
            // * confidence, so a large face with modest confidence can beat a small confident one;
            // on a tie the earlier face stays.
            for (int i = 0; i < faceCount; i++) {
                FaceDetector.Face face = faces[i];
                if (face == null || face.confidence() < FACE_CONFIDENCE_MIN || face.eyesDistance() <= 0F) {
                    continue;
                }
                float score = face.eyesDistance() * face.confidence();
                if (score > bestScore) {
                    bestScore = score;
                    bestFace = face;
                }
            }

            // Caching the sentinel means the image is not scanned again.
            if (bestFace == null) {
                synchronized (FOCUS_CACHE) {
                    FOCUS_CACHE.put(cacheKey, NO_FACE_SENTINEL);
                }
                return null;
            }

            PointF midPoint = new PointF();
            bestFace.getMidPoint(midPoint);
            // Coordinates are mapped back to source pixels per axis; the eye distance uses the
            // mean of both scales, which can differ slightly after width trimming (529/126 ≈ 4.20
            // vs 1000/240 ≈ 4.17).
            float scaleX = sourceWidth / (float) detectWidth;
            float scaleY = sourceHeight / (float) detectHeight;
            FaceFocus faceFocus = new FaceFocus(
                    midPoint.x * scaleX,
                    midPoint.y * scaleY,
                    bestFace.eyesDistance() * ((scaleX + scaleY) * 0.5F)
            );
            synchronized (FOCUS_CACHE) {
                FOCUS_CACHE.put(cacheKey, faceFocus);
            }
            return faceFocus;
        } catch (Throwable ignore) {
            return null;
        } finally {
            if (detectBitmap != null) {
                detectBitmap.recycle();
            }
        }
    }

    @NonNull
    private static String buildBitmapFingerprint(@NonNull Bitmap bitmap, int width, int height) {
        int sampleA = bitmap.getPixel(width / 4, height / 4);
        int sampleB = bitmap.getPixel(width * 3 / 4, height / 4);
        int sampleC = bitmap.getPixel(width / 2, height / 2);
        int sampleD = bitmap.getPixel(width / 2, height * 3 / 4);
        int mixedHash = sampleA ^ (sampleB * 31) ^ (sampleC * 131) ^ (sampleD * 997);
        return width + "x" + height + ':' + Integer.toHexString(mixedHash);
    }

    /**
     * A fixed constant, consistent with equals accepting any instance, so all instances count as
     * the same transformation in Glide's memory cache keys.
     */
    @Override
    public int hashCode() {
        return -130618313;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FaceFocusCenterCropTransformation;
    }

    /**
     * Focus point and eye distance in source-bitmap pixels; x and y are the midpoint FaceDetector
     * reports for the face.
     */
    public static class FaceFocus {
        final float x;
        final float y;
        final float eyesDistance;

        public FaceFocus(float x, float y, float eyesDistance) {
            this.x = x;
            this.y = y;
            this.eyesDistance = eyesDistance;
        }
    }
}
