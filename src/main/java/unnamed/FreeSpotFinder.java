package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Finds where a floating view fits inside an area without covering any obstacle. */
public final class FreeSpotFinder {
    private FreeSpotFinder() {
    }

    /**
     * The free spot for a width x height box inside area nearest to (preferredX, preferredY), each
     * obstacle kept margin pixels away; null when none is free. Candidates are the preferred spot
     * and the spots beside each obstacle's edges.
     */
    public static ScreenRegion.Box findSpot(ScreenRegion.Box area, int width, int height, int preferredX, int preferredY,
                                            List<ScreenRegion.Box> obstacles, int margin) {
        List<Integer> xs = new ArrayList<>();
        List<Integer> ys = new ArrayList<>();
        xs.add(preferredX);
        ys.add(preferredY);
        for (ScreenRegion.Box o : obstacles) {
            xs.add(o.left - margin - width);
            xs.add(o.right + margin);
            ys.add(o.top - margin - height);
            ys.add(o.bottom + margin);
        }
        ScreenRegion.Box best = null;
        long bestDistance = Long.MAX_VALUE;
        for (int x : xs) {
            for (int y : ys) {
                if (x < area.left || y < area.top || x + width > area.right || y + height > area.bottom) continue;
                if (overlapsAny(x, y, width, height, obstacles, margin)) continue;
                long dx = x - preferredX;
                long dy = y - preferredY;
                long distance = dx * dx + dy * dy;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new ScreenRegion.Box(x, y, x + width, y + height);
                }
            }
        }
        return best;
    }

    private static boolean overlapsAny(int x, int y, int width, int height, List<ScreenRegion.Box> obstacles, int margin) {
        for (ScreenRegion.Box o : obstacles) {
            if (x < o.right + margin && x + width > o.left - margin && y < o.bottom + margin && y + height > o.top - margin) {
                return true;
            }
        }
        return false;
    }
}
