package unnamed;

import kotlin.ranges.RangesKt;

/**
 * Positions for a view dragged inside its parent (SwipeDragController): all coordinates are the
 * view's top-left corner relative to the parent, kept inside Bounds.
 */
public final class DragPositionCalculator {

    /** Keeps a dragged position inside the bounds. */
    public Position clampDrag(Bounds bounds, float x, float y) {
        return new Position(clampX(bounds, x), clampY(bounds, y));
    }

    /** The default place, inside the bounds. */
    public Position placeDefault(Bounds bounds, Position target) {
        return clampDrag(bounds, target.getX(), target.getY());
    }

    /** On release the view snaps to the nearer side edge; its height stays where it was let go. */
    public Position snapOnRelease(Bounds bounds, Position released) {
        float maxX = RangesKt.coerceAtLeast(bounds.getMaxX(), bounds.getMinX());
        float x = released.getX() - bounds.getMinX() < maxX - released.getX() ? bounds.getMinX() : maxX;
        return new Position(x, clampY(bounds, released.getY()));
    }

    private static float clampX(Bounds bounds, float x) {
        return RangesKt.coerceIn(x, bounds.getMinX(), RangesKt.coerceAtLeast(bounds.getMaxX(), bounds.getMinX()));
    }

    private static float clampY(Bounds bounds, float y) {
        return RangesKt.coerceIn(y, bounds.getMinY(), RangesKt.coerceAtLeast(bounds.getMaxY(), bounds.getMinY()));
    }

    public static final class Position {
        private final float x;
        private final float y;

        public Position(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }

    /** Limits of the top-left corner; the range may come out inverted when there is no room. */
    public static final class Bounds {
        private final float minX;
        private final float minY;
        private final float maxX;
        private final float maxY;

        public Bounds(float minX, float minY, float maxX, float maxY) {
            this.minX = minX;
            this.minY = minY;
            this.maxX = maxX;
            this.maxY = maxY;
        }

        public float getMinX() {
            return minX;
        }

        public float getMinY() {
            return minY;
        }

        public float getMaxX() {
            return maxX;
        }

        public float getMaxY() {
            return maxY;
        }
    }
}
