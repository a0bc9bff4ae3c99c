/*
 * A Glide BitmapTransformation that blurs an image with a separable box blur. It copies the source
 * into a pooled ARGB_8888 bitmap, runs a horizontal pass into a temporary array and a vertical
 * pass into an output array, then writes the result back. The cache key, equals and hashCode all
 * depend only on the radius, so different radii cache separately. The no-argument and mask
 * constructors give a default radius of 25.
 */
package com.torletor.lib_common.commonui.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

public final class BlurBitmapTransformation extends BitmapTransformation {
   private static final String ID = "com.torletor.lib_common.commonui.utils.BlurBitmapTransformation";
   private static final int DEFAULT_RADIUS = 25;
   /**
    * Flags 3 combine ANTI_ALIAS_FLAG (1) and FILTER_BITMAP_FLAG (2).
    */
   private static final Paint PAINT = new Paint(3);
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   private final int radius;

   public BlurBitmapTransformation() {
      this(0, 1, (DefaultConstructorMarker)null);
   }

   public BlurBitmapTransformation(int radius) {
      this.radius = radius;
   }

   // Bit 0 of mask selects the default radius
   public BlurBitmapTransformation(int radius, int mask, DefaultConstructorMarker marker) {
      // The no-argument constructor passes mask 1, so its radius becomes 25. Mask 0 keeps the
      // given radius.
      this((mask & 1) != 0 ? DEFAULT_RADIUS : radius);
   }

   @Override
   public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
      // A radius below 1 is treated as 1, so a radius of 0 still averages 3 pixels. The cache key
      // uses the unclamped value.
      int rad = RangesKt.coerceAtLeast(this.radius, 1);
      // The output keeps the source size; outWidth and outHeight are not used.
      Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
      result.setHasAlpha(true);

      Canvas canvas = new Canvas(result);
      canvas.drawBitmap(toTransform, 0.0F, 0.0F, PAINT);
      this.blurInPlace(result, rad);
      return result;
   }

   @Override
   public void updateDiskCacheKey(MessageDigest messageDigest) {
      // The key is the class name followed by the radius; for a radius of 25 it ends in "25".
      String key = "com.torletor.lib_common.commonui.utils.BlurBitmapTransformation" + this.radius;
      Charset charset = Key.CHARSET;
      byte[] bytes = key.getBytes(charset);
      messageDigest.update(bytes);
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof BlurBitmapTransformation && ((BlurBitmapTransformation)other).radius == this.radius;
   }

   @Override
   public int hashCode() {
      // Consistent with equals, since both depend only on the radius.
      return -249349398 + this.radius;
   }

   // Two-pass box blur: horizontal into tmp, then vertical into output
   private final void blurInPlace(Bitmap bitmap, int radius) {
      int w = bitmap.getWidth();
      int h = bitmap.getHeight();
      if (w != 0 && h != 0) {
         // Three full-size int arrays are allocated, so memory use is about 12 bytes per pixel on
         // top of the bitmap.
         int[] pixels = new int[w * h];
         int[] tmp = new int[w * h];
         int[] output = new int[w * h];
         bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
         // Number of pixels in each window; a radius of 25 gives 51.
         int divisor = radius * 2 + 1;

         for (int y = 0; y < h; ++y) {
            int aSum = 0;
            int rSum = 0;
            int gSum = 0;
            int bSum = 0;
            // Seeds the window for x = 0 with repeated edge pixels. With a radius of 2, indices -2
            // and -1 clamp to 0, so pixel 0 counts three times, plus pixels 1 and 2.
            for (int k = -radius; k <= radius; ++k) {
               int col = pixels[y * w + this.clamp(k, 0, w - 1)];
               // The unsigned shift keeps alpha between 0 and 255 instead of sign-extending.
               aSum += col >>> 24;
               rSum += col >> 16 & 255;
               gSum += col >> 8 & 255;
               bSum += col & 255;
            }

            for (int x = 0; x < w; ++x) {
               // Writes the average, then slides the window: it drops index x - radius and adds x
               // + radius + 1. With a radius of 2, going from x = 0 to x = 1 drops one copy of
               // pixel 0 and adds pixel 3, giving 0,0,1,2,3.
               tmp[y * w + x] = this.pack(aSum / divisor, rSum / divisor, gSum / divisor, bSum / divisor);
               int c = pixels[y * w + this.clamp(x - radius, 0, w - 1)];
               int outCol = pixels[y * w + this.clamp(x + radius + 1, 0, w - 1)];
               aSum += (outCol >>> 24) - (c >>> 24);
               rSum += (outCol >> 16 & 255) - (c >> 16 & 255);
               gSum += (outCol >> 8 & 255) - (c >> 8 & 255);
               bSum += (outCol & 255) - (c & 255);
            }
         }

         // The vertical pass reads tmp, so it blurs the horizontal result, and the two passes act
         // as a 2D box blur.
         for (int x = 0; x < w; ++x) {
            int aSum = 0;
            int rSum = 0;
            int gSum = 0;
            int bSum = 0;
            for (int k = -radius; k <= radius; ++k) {
               int col = tmp[this.clamp(k, 0, h - 1) * w + x];
               aSum += col >>> 24;
               rSum += col >> 16 & 255;
               gSum += col >> 8 & 255;
               bSum += col & 255;
            }

            for (int y = 0; y < h; ++y) {
               output[y * w + x] = this.pack(aSum / divisor, rSum / divisor, gSum / divisor, bSum / divisor);
               int c = tmp[this.clamp(y - radius, 0, h - 1) * w + x];
               int outCol = tmp[this.clamp(y + radius + 1, 0, h - 1) * w + x];
               aSum += (outCol >>> 24) - (c >>> 24);
               rSum += (outCol >> 16 & 255) - (c >> 16 & 255);
               gSum += (outCol >> 8 & 255) - (c >> 8 & 255);
               bSum += (outCol & 255) - (c & 255);
            }
         }

         bitmap.setPixels(output, 0, w, 0, 0, w, h);
      }
   }

   private final int clamp(int value, int min, int max) {
      if (value < min) {
         return min;
      } else {
         return value > max ? max : value;
      }
   }

   private final int pack(int a, int r, int g, int b) {
      // Averages of 0–255 channel values already fall in range, so the coercion is only a bound.
      int aa = RangesKt.coerceIn(a, 0, 255);
      int rr = RangesKt.coerceIn(r, 0, 255);
      int gg = RangesKt.coerceIn(g, 0, 255);
      int bb = RangesKt.coerceIn(b, 0, 255);
      return aa << 24 | rr << 16 | gg << 8 | bb;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
