package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Implementations draw into the canvas, limited to the caller-given region.
 */
public interface RectDrawer {

    /**
     * Draws into the provided canvas, using the assigned region as the drawing region.
     * @param canvas the canvas to draw into
     * @param region the drawing region
     */
    void draw(Canvas canvas, RectF region);
}
