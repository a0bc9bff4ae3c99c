package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * Draws one bitmap at the canvas origin with a dithering, filtering paint.
 */
public class BitmapPaintDrawable extends Drawable implements BitmapHolder {

    public Paint paint = null;

    /**
     * The bitmap we're going to draw
     */
    public Bitmap bitmap = null;

    /**
     * The width and height of the basic image
     */
    public int width;
    public int height;

    /**
     * Construct a new drawable, referencing bitmap data.
     *
     * @param bitmap  The bitmap that we are going to draw.  Can be null.
     */
    public BitmapPaintDrawable(Bitmap bitmap) {
        super();

        // Size is captured only here. setBitmap does not change it, and a null bitmap gives 0x0.
        this.bitmap = bitmap;
        if (this.bitmap != null) {
            width = this.bitmap.getWidth();
            height = this.bitmap.getHeight();
        }
        else {
            width = 0;
            height = 0;
        }

        paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    /**
     * Construct a new drawable, referencing a stream that holds
     * bitmap data.
     *
     * @param srs    Not used.
     * @param is     An input stream holding raw bitmap data.
     */
    public BitmapPaintDrawable(Resources srs, InputStream is) {
        // If decodeStream fails it yields null, giving an empty 0x0 drawable. The stream is not
        // closed here.
        this(BitmapFactory.decodeStream(is));
    }

    /**
     * Set the bitmap that we are going to draw.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setAntiAlias(boolean aa) {
        paint.setAntiAlias(aa);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // A null or recycled bitmap draws nothing instead of reaching Canvas.drawBitmap.
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                // Drawn unscaled at 0,0. getBounds() is not applied.
                canvas.drawBitmap(bitmap, 0, 0, paint);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // No invalidateSelf here, so the new alpha shows on the next redraw.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    /**
     * @see Drawable#getOpacity()
     */
    @Override
    public int getOpacity() {
        // Always translucent, whatever the bitmap holds.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * @see Drawable#getIntrinsicWidth()
     */
    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    /**
     * @see Drawable#getIntrinsicHeight()
     */
    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getMinimumWidth() {
        return width;
    }

    @Override
    public int getMinimumHeight() {
        return height;
    }
}
