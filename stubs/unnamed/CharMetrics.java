/* Stand-in for the RollingText library's character metrics (not served): a character's width and the line height, from the paint. */
package unnamed;

import android.graphics.Paint;

public class CharMetrics {
    private final Paint paint;

    public CharMetrics(Paint paint) {
        this.paint = paint;
    }

    /** Char 0 is an empty slot: no width. */
    public float measure(char c, Paint paint) {
        return c == 0 ? 0f : paint.measureText(String.valueOf(c));
    }

    /** One line: the distance between neighbouring characters of a column. */
    public float getScale() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.bottom - metrics.top;
    }
}
