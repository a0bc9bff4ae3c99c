/*
 * Android drawable that shows one frame of an animation spec through a renderer built from the
 * spec and a frame-buffer options object. Callers set the current frame, scale type and cleared
 * flag. Changing the frame or the cleared flag invalidates the drawable, so draw() runs again and
 * passes the frame and scale type to the renderer.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class MatrixImageDrawable extends Drawable {

    public int currentFrame;

    public final MatrixRenderer renderer;

    public final GifFrameBuffer options;

    public ImageView.ScaleType scaleType;

    public final SvgaVideoEntity spec;

    // While cleared, nothing is drawn.
    public boolean cleared;

    public MatrixImageDrawable(SvgaVideoEntity spec, GifFrameBuffer options) {
        this.spec = spec;
        this.options = options;
        // Starts cleared, so nothing is drawn until setCleared(false) is called.
        this.cleared = true;
        this.scaleType = ImageView.ScaleType.MATRIX;
        this.renderer = new MatrixRenderer(spec, options);
    }

    public MatrixImageDrawable(SvgaVideoEntity spec) {
        this(spec, new GifFrameBuffer());
    }

    public final boolean isCleared() {
        return this.cleared;
    }

    public final int getCurrentFrame() {
        return this.currentFrame;
    }

    public final GifFrameBuffer getOptions() {
        return this.options;
    }

    public final ImageView.ScaleType getScaleType() {
        return this.scaleType;
    }

    public final SvgaVideoEntity getSpec() {
        return this.spec;
    }

    /**
     * Only a real change triggers invalidateSelf, which avoids redundant redraws.
     */
    public final void setCleared(boolean cleared) {
        if (this.cleared == cleared) {
            return;
        }
        this.cleared = cleared;
        invalidateSelf();
    }

    public final void setCurrentFrame(int currentFrame) {
        if (this.currentFrame == currentFrame) {
            return;
        }
        this.currentFrame = currentFrame;
        invalidateSelf();
    }

    /**
     * Unlike the other setters, this does not invalidate, so the new scale type appears only at
     * the next redraw caused by something else.
     */
    public final void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.cleared || canvas == null) {
            return;
        }
        this.renderer.render(canvas, this.currentFrame, this.scaleType);
    }

    @Override
    public int getOpacity() {
        // -2 is the value of PixelFormat.TRANSPARENT.
        return -2;
    }

    /**
     * Alpha is not applied when drawing.
     */
    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
