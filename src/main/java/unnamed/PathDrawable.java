/*
 * Only a fully parsed set of paths replaces the current one, so a bad string leaves the old
 * drawing intact. The drawing space runs from the path origin to the right and bottom edge of all
 * paths together, and draw stretches that space over the drawable's bounds. Alpha and color filter
 * go to the one shared paint, so they apply to every path.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.PathParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws vector paths given as SVG path data, each filled with its color (the last color serves
 * the paths beyond the list), scaled into the bounds. Loading paths sets the bounds to their size.
 */
public class PathDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Path> paths = new ArrayList<>();
    private final RectF pathBounds = new RectF();
    /**
     * One grey by default, so draw always has a color to pick; setColors ignores null or empty
     * arrays to keep at least one.
     */
    private int[] colors = {0xFF999999};

    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors;
            invalidateSelf();
        }
    }

    /** Parses the paths; false, and nothing kept, when one of them isn't valid path data. */
    public boolean loadPaths(String... data) {
        List<Path> parsed = new ArrayList<>();
        RectF all = new RectF();
        RectF one = new RectF();
        for (String d : data) {
            Path path;
            try {
                path = PathParser.createPathFromPathData(d);
            } catch (RuntimeException e) {
                return false;
            }
            if (path == null) {
                return false;
            }
            path.computeBounds(one, true);
            // The first path sets the combined bounds and each later one widens them.
            if (parsed.isEmpty()) all.set(one); else all.union(one);
            parsed.add(path);
        }
        paths.clear();
        paths.addAll(parsed);
        pathBounds.set(all);
        // The size is measured from 0, so empty space left of or above the paths counts: a path
        // spanning x 10..30 gives a width of 30.
        setBounds(0, 0, Math.round(all.right), Math.round(all.bottom));
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // A zero or negative extent would make the scale below divide by zero or flip the drawing.
        if (paths.isEmpty() || pathBounds.right <= 0 || pathBounds.bottom <= 0) {
            return;
        }
        int save = canvas.save();
        canvas.translate(getBounds().left, getBounds().top);
        Matrix scale = new Matrix();
        // Example: paths reaching x 24 in bounds 48 wide are scaled by 2.
        scale.setScale(getBounds().width() / pathBounds.right, getBounds().height() / pathBounds.bottom);
        canvas.concat(scale);
        for (int i = 0; i < paths.size(); i++) {
            // With 3 paths and 2 colors the paths get colors[0], colors[1], colors[1].
            paint.setColor(colors[Math.min(i, colors.length - 1)]);
            canvas.drawPath(paths.get(i), paint);
        }
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
