/*
 * Static helpers for integer floor arithmetic, clamping, interpolation and Lottie shape geometry.
 * buildPath stores the previous vertex in the static scratchPoint between segments, so all calls
 * share that one object.
 */
package unnamed;

import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.animation.content.KeyPathElementContent;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public class GeometryUtils {
    /**
     * Overwritten by every buildPath call; after a call it holds the last vertex drawn.
     */
    public static final PointF scratchPoint = new PointF();

    // Integer division rounded towards negative infinity.
    public static int floorDivInt(int dividend, int divisor) {
        // Java division truncates towards zero, so when the signs differ and a remainder is left
        // the quotient is lowered by one: floorDivInt(-7, 2) gives -3 with remainder -1, result
        // -4. A zero divisor throws ArithmeticException.
        int quotient = dividend / divisor;
        boolean sameSign = (dividend ^ divisor) >= 0;
        int remainder = dividend % divisor;

        return !sameSign && remainder != 0 ? quotient - 1 : quotient;
    }


    /**
     * Both arguments are truncated towards zero before the modulo: floorModFloat(-7.5f, 2f) uses
     * (-7, 2) and returns 1.
     */
    public static int floorModFloat(float x, float y) {
        return floorModInt((int)x, (int)y);
    }


    /**
     * The result takes the sign of y: floorModInt(-7, 2) = -7 - (-4 * 2) = 1.
     */
    public static int floorModInt(int x, int y) {
        return x - floorDivInt(x, y) * y;
    }



    public static void buildPath(ShapeData contour, Path path) {
        path.reset();
        PointF start = contour.getInitialPoint();
        path.moveTo(start.x, start.y);
        scratchPoint.set(start.x, start.y);

        for (int i = 0; i < contour.getCurves().size(); i++) {
            CubicCurveData curve = contour.getCurves().get(i);
            PointF cp1 = curve.getControlPoint1();
            PointF cp2 = curve.getControlPoint2();
            PointF vertex = curve.getVertex();
            // A segment is drawn as a straight line only when its first control point equals the
            // previous vertex and its second equals its own vertex; otherwise a cubic is used.
            if (!cp1.equals(scratchPoint) || !cp2.equals(vertex)) {
                path.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, vertex.x, vertex.y);
            } else {
                path.lineTo(vertex.x, vertex.y);
            }

            scratchPoint.set(vertex.x, vertex.y);
        }

        if (contour.isClosed()) {
            path.close();
        }

    }

    public static boolean inRange(float x, float start, float end) {
        return x >= start && x <= end;
    }

    public static double clampDouble(double d, double min, double max) {
        return Math.max(min, Math.min(max, d));
    }

    public static float clampFloat(float f, float min, float max) {
        return Math.max(min, Math.min(max, f));
    }

    /**
     * If min exceeds max the result is always min, because Math.max is applied last.
     */
    public static int clampInt(int i, int min, int max) {
        return Math.max(min, Math.min(max, i));
    }

    public static double lerpDouble(double start, double stop, double amount) {
        return start + amount * (stop - start);
    }

    public static float lerpFloat(float start, float stop, float amount) {
        return start + amount * (stop - start);
    }

    /**
     * The cast truncates towards zero: lerpInt(0, 10, 0.25f) computes 2.5 and returns 2.
     */
    public static int lerpInt(int start, int stop, float amount) {
        return (int) (start + amount * (stop - start));
    }

    public static PointF add(PointF point1, PointF point2) {
        return new PointF(point1.x + point2.x, point1.y + point2.y);
    }

    public static void collectMatching(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath parentPath, KeyPathElementContent content) {
        // Adds an entry only when keyPath fully resolves to this content's name at this depth.
        if (keyPath.fullyResolvesTo(content.getName(), depth)) {
            accumulator.add(parentPath.addKey(content.getName()).resolve(content));
        }
    }
}
