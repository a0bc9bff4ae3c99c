/*
 * Builds an Android Path for a Lottie polystar, either a star alternating between outer and inner
 * radii or a regular polygon, from keyframe animations of point count, position, rotation, radii
 * and roundedness. The constructor passes each animation to the layer and registers this object as
 * its update listener; d() clears the cached path, and getPath rebuilds it only when pathValid is
 * false, then trims it with the trim paths collected in e(). setValueCallback routes property
 * overrides to the matching animation.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public class t1a implements th9, BaseKeyframeAnimation.AnimationListener, StreamSource2
{

    /**
     * Scales the star control-point offset as radius × roundedness × 0.47829; an outer radius of
     * 100 at 50% roundedness gives about 23.91.
     */
    public static final float POLYSTAR_MAGIC_NUMBER = 0.47829F;
    /**
     * Scales the polygon control-point offset as radius × roundedness × 0.25; a radius of 100 at
     * 50% gives 12.5.
     */
    public static final float POLYGON_MAGIC_NUMBER = 0.25F;

    /**
     * Starts false so the first getPath builds the path; cleared again whenever the path must be
     * rebuilt.
     */
    public boolean pathValid;
    public final Path path = new Path();
    /**
     * tempPath, pathMeasure and pathPoint are scratch objects reused by createPolygonPath to find
     * a point just before the end of the last rounded segment.
     */
    public final Path tempPath = new Path();
    public final PathMeasure pathMeasure = new PathMeasure();
    public final float[] pathPoint = new float[2];
    public final PathTrimmer pathTrimmer = new PathTrimmer();
    public final LottieDrawable lottieDrawable;
    public final String name;
    /**
     * Only STAR gets inner radius and inner roundedness animations; they stay null for every other
     * type.
     */
    public final PolystarShape.Type type;
    public final boolean hidden;
    public final boolean reversed;
    public final BaseKeyframeAnimation<?, Float> points;
    public final BaseKeyframeAnimation<?, PointF> position;
    public final BaseKeyframeAnimation<?, Float> rotation;
    public final BaseKeyframeAnimation<?, Float> outerRadius;
    public final BaseKeyframeAnimation<?, Float> outerRoundedness;
    public final BaseKeyframeAnimation<?, Float> innerRadius;
    public final BaseKeyframeAnimation<?, Float> innerRoundedness;

    public t1a(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.a layer, PolystarShape shape)
    {
        this.lottieDrawable = lottieDrawable;
        name = shape.d();
        type = shape.j();
        hidden = shape.k();
        reversed = shape.l();
        points = shape.g().a();
        position = shape.h().a();
        rotation = shape.i().a();
        outerRadius = shape.e().a();
        outerRoundedness = shape.f().a();
        // The inner animations are created, passed to the layer and listened to only under this
        // check; setValueCallback and createStarPath rely on that null pattern.
        PolystarShape.Type star = PolystarShape.Type.STAR;
        if (type == star)
        {
            innerRadius = shape.b().a();
            innerRoundedness = shape.c().a();
        } else
        {
            innerRadius = null;
            innerRoundedness = null;
        }

        layer.j(points);
        layer.j(position);
        layer.j(rotation);
        layer.j(outerRadius);
        layer.j(outerRoundedness);
        if (type == star)
        {
            layer.j(innerRadius);
            layer.j(innerRoundedness);
        }

        // Any value change in these animations reaches this object, which is how the cached path
        // gets invalidated.
        points.addUpdateListener(this);
        position.addUpdateListener(this);
        rotation.addUpdateListener(this);
        outerRadius.addUpdateListener(this);
        outerRoundedness.addUpdateListener(this);
        if (type == star)
        {
            innerRadius.addUpdateListener(this);
            innerRoundedness.addUpdateListener(this);
        }
    }

    private void invalidatePath()
    {
        // Besides dropping the cache, invalidateSelf asks the drawable to redraw.
        this.pathValid = false;
        this.lottieDrawable.invalidateSelf();
    }

    public final void createPolygonPath()
    {
        // Fractional point counts are floored, so 5.7 points draws a pentagon.
        int numPoints = (int) Math.floor(points.getValue().floatValue());
        // Subtracting 90 degrees puts the first vertex straight above the centre at zero rotation,
        // since Android's y axis grows downward.
        double currentAngle = Math.toRadians((rotation == null ? 0.0 : rotation.getValue().floatValue()) - 90.0);
        float roundedness = outerRoundedness.getValue().floatValue() / 100.0F;
        float radius = outerRadius.getValue().floatValue();
        double radiusD = radius;
        float lastX = (float) (Math.cos(currentAngle) * radiusD);
        float lastY = (float) (Math.sin(currentAngle) * radiusD);
        this.path.moveTo(lastX, lastY);
        // Example: 5 points gives 2π/5 ≈ 1.2566 radians (72 degrees) between vertices.
        double anglePerPoint = (float) (2.0 * Math.PI / numPoints);
        double pointCount = Math.ceil(numPoints);
        currentAngle += anglePerPoint;
        // The start vertex is already placed, so the final iteration lands back on the starting
        // angle one full turn later.
        for (int i = 0; i < pointCount; i++)
        {
            float x = (float) (radiusD * Math.cos(currentAngle));
            float y = (float) (Math.sin(currentAngle) * radiusD);
            if (roundedness != 0.0F)
            {
                // Each control direction is the vertex angle minus π/2, perpendicular to its
                // radius; cp1 pulls back from the previous vertex and cp2 pushes out from the
                // current one.
                double cp1Theta = (float) (Math.atan2(lastY, lastX) - Math.PI / 2);
                float cp1Dx = (float) Math.cos(cp1Theta);
                float cp1Dy = (float) Math.sin(cp1Theta);
                double cp2Theta = (float) (Math.atan2(y, x) - Math.PI / 2);
                float cp2Dx = (float) Math.cos(cp2Theta);
                float cp2Dy = (float) Math.sin(cp2Theta);
                float cpScale = radius * roundedness * POLYGON_MAGIC_NUMBER;
                float cp1x = cpScale * cp1Dx;
                float cp1y = cpScale * cp1Dy;
                float cp2x = cp2Dx * cpScale;
                float cp2y = cpScale * cp2Dy;
                if (i == pointCount - 1)
                {
                    // the last segment stops just short of its end, measured on a temporary path
                    tempPath.reset();
                    tempPath.moveTo(lastX, lastY);
                    float cp1PointX = lastX - cp1x;
                    float cp1PointY = lastY - cp1y;
                    float cp2PointX = x + cp2x;
                    float cp2PointY = y + cp2y;
                    tempPath.cubicTo(cp1PointX, cp1PointY, cp2PointX, cp2PointY, x, y);
                    this.pathMeasure.setPath(this.tempPath, false);
                    // The closing curve ends at 99.99% of its measured length, just short of the
                    // starting vertex, and close() joins the two.
                    this.pathMeasure.getPosTan(this.pathMeasure.getLength() * 0.9999F, this.pathPoint, null);
                    this.path.cubicTo(cp1PointX, cp1PointY, cp2PointX, cp2PointY, pathPoint[0], pathPoint[1]);
                } else
                {
                    this.path.cubicTo(lastX - cp1x, lastY - cp1y, x + cp2x, y + cp2y, x, y);
                }
                lastX = x;
                lastY = y;
                currentAngle += anglePerPoint;
            }
            else
            {
                lastX = x;
                lastY = y;
                // In the sharp case the last vertex coincides with the start, so no line is added
                // and close() draws that final edge.
                if (i != pointCount - 1)
                {
                    this.path.lineTo(lastX, lastY);
                    currentAngle += anglePerPoint;
                }
            }
        }

        PointF positionValue = this.position.getValue();
        // Geometry is built around the origin and then shifted to the animated position.
        this.path.offset(positionValue.x, positionValue.y);
        this.path.close();
    }

    public final void createStarPath()
    {
        // Kept as a float so a count such as 5.5 draws five full points plus a smaller partial
        // one.
        float numPoints = points.getValue().floatValue();
        double currentAngle = Math.toRadians((rotation == null ? 0.0 : rotation.getValue().floatValue()) - 90.0);
        float anglePerPoint = (float) (2.0 * Math.PI / numPoints);
        if (this.reversed)
        {
            // Negating the step walks the vertices the other way, reversing the path's winding.
            anglePerPoint *= -1.0F;
        }
        float halfAnglePerPoint = anglePerPoint / 2.0F;
        // Example: 5.5 points gives partialPointAmount 0.5, anglePerPoint ≈ 1.1424 and
        // halfAnglePerPoint ≈ 0.5712, so the start angle moves on by 0.5 × 0.5712 ≈ 0.2856.
        float partialPointAmount = numPoints - (int) numPoints;
        boolean hasPartialPoint = partialPointAmount != 0.0F;
        if (hasPartialPoint)
        {
            currentAngle += (double) ((1.0F - partialPointAmount) * halfAnglePerPoint);
        }

        float outer = outerRadius.getValue().floatValue();
        float inner = innerRadius.getValue().floatValue();
        float innerRoundednessValue;
        // A missing roundedness animation counts as 0, meaning sharp corners.
        if (this.innerRoundedness != null)
        {
            innerRoundednessValue = innerRoundedness.getValue().floatValue() / 100.0F;
        } else
        {
            innerRoundednessValue = 0.0F;
        }

        float outerRoundednessValue;
        if (this.outerRoundedness != null)
        {
            outerRoundednessValue = outerRoundedness.getValue().floatValue() / 100.0F;
        } else
        {
            outerRoundednessValue = 0.0F;
        }

        float partialPointRadius;
        float lastX;
        float lastY;
        if (hasPartialPoint)
        {
            // The partial point's radius lies between inner and outer in proportion to the
            // fraction: outer 100, inner 50 and fraction 0.5 give 75.
            partialPointRadius = (outer - inner) * partialPointAmount + inner;
            double radius = partialPointRadius;
            lastX = (float) (radius * Math.cos(currentAngle));
            lastY = (float) (radius * Math.sin(currentAngle));
            this.path.moveTo(lastX, lastY);
            currentAngle += anglePerPoint * partialPointAmount / 2.0F;
        } else
        {
            double radius = outer;
            lastX = (float) (Math.cos(currentAngle) * radius);
            lastY = (float) (radius * Math.sin(currentAngle));
            this.path.moveTo(lastX, lastY);
            currentAngle += halfAnglePerPoint;
            partialPointRadius = 0.0F;
        }

        // Two segments per point, counting a partial point as whole: 5.5 points gives 12 segments,
        // 5 points gives 10.
        double numPointsTimesTwo = Math.ceil(numPoints) * 2.0;
        // The path starts on an outer or partial vertex, so the first segment goes to an inner
        // vertex and the flag flips after each segment.
        boolean longSegment = false;
        for (int i = 0; i < numPointsTimesTwo; i++)
        {
            float radius = longSegment ? outer : inner;
            float dTheta;
            // partialPointRadius doubles as the partial-point flag: after the next-to-last vertex
            // the angle advances only by the fractional share, and the last vertex uses the
            // partial radius so the path meets its start.
            if (partialPointRadius != 0.0F && i == numPointsTimesTwo - 2.0)
            {
                dTheta = anglePerPoint * partialPointAmount / 2.0F;
            } else
            {
                dTheta = halfAnglePerPoint;
            }
            if (partialPointRadius != 0.0F && i == numPointsTimesTwo - 1.0)
            {
                radius = partialPointRadius;
            }

            double radiusD = radius;
            float x = (float) (radiusD * Math.cos(currentAngle));
            float y = (float) (radiusD * Math.sin(currentAngle));
            // With both roundedness values at zero the star uses straight edges and skips the
            // control-point maths.
            if (innerRoundednessValue == 0.0F && outerRoundednessValue == 0.0F)
            {
                this.path.lineTo(x, y);
            } else
            {
                double cp1Theta = (float) (Math.atan2(lastY, lastX) - Math.PI / 2);
                float cp1Dx = (float) Math.cos(cp1Theta);
                float cp1Dy = (float) Math.sin(cp1Theta);
                double cp2Theta = (float) (Math.atan2(y, x) - Math.PI / 2);
                float cp2Dx = (float) Math.cos(cp2Theta);
                float cp2Dy = (float) Math.sin(cp2Theta);
                // cp1 uses the radius and roundedness of the vertex being left and cp2 those of
                // the vertex being reached; when longSegment is true the curve runs from an inner
                // vertex to an outer one.
                float cp1Radius = longSegment ? inner : outer;
                float cp1Roundedness = longSegment ? innerRoundednessValue : outerRoundednessValue;
                float cp1Scale = cp1Radius * cp1Roundedness * POLYSTAR_MAGIC_NUMBER;
                float cp1x = cp1Dx * cp1Scale;
                float cp1y = cp1Scale * cp1Dy;
                float cp2Radius = longSegment ? outer : inner;
                float cp2Roundedness = longSegment ? outerRoundednessValue : innerRoundednessValue;
                float cp2Scale = cp2Radius * cp2Roundedness * POLYSTAR_MAGIC_NUMBER;
                float cp2x = cp2Dx * cp2Scale;
                float cp2y = cp2Scale * cp2Dy;
                // The first and last segments touch the partial vertex, so their control offsets
                // there shrink by the same fraction.
                if (hasPartialPoint)
                {
                    if (i == 0)
                    {
                        cp1x *= partialPointAmount;
                        cp1y *= partialPointAmount;
                    } else if (i == numPointsTimesTwo - 1.0)
                    {
                        cp2x *= partialPointAmount;
                        cp2y *= partialPointAmount;
                    }
                }

                this.path.cubicTo(lastX - cp1x, lastY - cp1y, x + cp2x, y + cp2y, x, y);
            }

            // Advancing after drawing means the dTheta chosen in this iteration positions the next
            // vertex.
            currentAngle += (double) dTheta;
            longSegment = !longSegment;
            lastX = x;
            lastY = y;
        }

        PointF positionValue = this.position.getValue();
        this.path.offset(positionValue.x, positionValue.y);
        this.path.close();
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath)
    {
        // Delegates key-path matching to GeometryUtils, passing this content as the match target.
        GeometryUtils.collectMatching(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void d()
    {
        // Drops the cached path so the next getPath call rebuilds it.
        invalidatePath();
    }

    @Override
    public void e(List<Content> contentsBefore, List<Content> contentsAfter)
    {
        // Only contents before this one are scanned; contentsAfter is not used.
        for (int i = 0; i < contentsBefore.size(); i++)
        {
            Content content = contentsBefore.get(i);
            if (content instanceof vae)
            {
                vae trimPath = (vae) content;
                // Trim paths of other types are skipped; each matching one is added to pathTrimmer
                // and handed this object through b.
                if (trimPath.k() == ShapeTrimPath.Type.SIMULTANEOUSLY)
                {
                    pathTrimmer.addTrimPath(trimPath);
                    trimPath.b(this);
                }
            }
        }
    }

    @Override
    public String getName()
    {
        return this.name;
    }

    @Override
    public Path getPath()
    {
        // The cached path is returned unchanged until pathValid is cleared.
        if (this.pathValid)
        {
            return this.path;
        }

        this.path.reset();
        // A hidden shape yields an empty path that is cached like any other.
        if (this.hidden)
        {
            this.pathValid = true;
            return this.path;
        }

        switch (this.type)
        {
            case STAR:
                createStarPath();
                break;
            case POLYGON:
                createPolygonPath();
                break;
            // Types other than STAR and POLYGON leave the path empty.
            default:
                break;
        }

        this.path.close();

        // Trimming runs on the freshly built path before it is cached.
        this.pathTrimmer.apply(this.path);
        this.pathValid = true;
        return this.path;
    }

    @Override
    public <T> void setValueCallback(T property, LottieValueCallback<T> callback)
    {
        // Properties are compared by identity and the first match wins; the inner cases are
        // skipped when those animations are null, so for non-star shapes those callbacks, like any
        // unknown property, are ignored.
        if (property == LottieProperty.POLYSTAR_POINTS)
        {
            points.setValueCallback(((LottieValueCallback<Float>) callback));
            return;
        }
        if (property == LottieProperty.POLYSTAR_ROTATION)
        {
            rotation.setValueCallback(((LottieValueCallback<Float>) callback));
            return;
        }
        if (property == LottieProperty.POSITION)
        {
            position.setValueCallback(((LottieValueCallback<PointF>) callback));
            return;
        }
        if (property == LottieProperty.POLYSTAR_INNER_RADIUS && innerRadius != null)
        {
            innerRadius.setValueCallback(((LottieValueCallback<Float>) callback));
            return;
        }
        if (property == LottieProperty.POLYSTAR_OUTER_RADIUS)
        {
            outerRadius.setValueCallback(((LottieValueCallback<Float>) callback));
            return;
        }
        if (property == LottieProperty.POLYSTAR_INNER_ROUNDEDNESS && innerRoundedness != null)
        {
            innerRoundedness.setValueCallback(((LottieValueCallback<Float>) callback));
            return;
        }
        if (property == LottieProperty.POLYSTAR_OUTER_ROUNDEDNESS)
        {
            outerRoundedness.setValueCallback(((LottieValueCallback<Float>) callback));
        }
    }
}
