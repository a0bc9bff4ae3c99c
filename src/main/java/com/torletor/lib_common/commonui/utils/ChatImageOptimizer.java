package com.torletor.lib_common.commonui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shrinks a chat picture before it is sent: at most 1920 px on its long side, as a JPEG of
 * quality 80. The same array comes back when it isn't a picture or the result isn't smaller.
 */
public final class ChatImageOptimizer {
    private static final int MAX_SIDE = 1920;
    private static final int QUALITY = 80;

    private ChatImageOptimizer() {
    }

    public static byte[] optimize(byte[] original) {
        if (original == null || original.length == 0) {
            return original;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(original, 0, original.length, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return original;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (opts.inSampleSize * 2) >= MAX_SIDE) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(original, 0, original.length, opts);
        if (bitmap == null) {
            return original;
        }
        try {
            int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (longSide > MAX_SIDE) {
                float scale = MAX_SIDE / (float) longSide;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                    bitmap = scaled;
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            byte[] result = out.toByteArray();
            return result.length < original.length ? result : original;
        } finally {
            bitmap.recycle();
        }
    }
}
