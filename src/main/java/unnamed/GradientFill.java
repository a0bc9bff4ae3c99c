/*
 * Immutable description of a Lottie gradient fill: gradient type, fill rule, color and opacity
 * keyframes, start and end points, two highlight values, a name and a hidden flag. createLayer
 * hands this same object to GradientFillContent, which does the drawing, so the getters are the
 * way that content reads the description.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.animation.content.GradientFillContent;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.content.GradientType;

public class GradientFill implements CompositionLayerFactory{
    public final GradientType gradientType;
    public final Path.FillType fillType;
    public final ColorKeyframes colors;
    public final IntegerKeyframes opacityStops;
    public final PointKeyframes startPoint;
    public final PointKeyframes endPoint;
    public final String name;
    /**
     * highlightLength and highlightAngle have no getter in this class and are read through these
     * public fields.
     */
    public final AnimatableFloatValue highlightLength;
    public final AnimatableFloatValue highlightAngle;
    public final boolean hidden;

    /**
     * References are stored as given, with no null checks, and name comes first in the parameters
     * although it is assigned later.
     */
    public GradientFill(String name, GradientType gradientType, Path.FillType fillType, ColorKeyframes colors, IntegerKeyframes opacityStops, PointKeyframes startPoint, PointKeyframes endPoint, AnimatableFloatValue highlightLength, AnimatableFloatValue highlightAngle, boolean hidden) {
        this.gradientType = gradientType;
        this.fillType = fillType;
        this.colors = colors;
        this.opacityStops = opacityStops;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.name = name;
        this.highlightLength = highlightLength;
        this.highlightAngle = highlightAngle;
        this.hidden = hidden;
    }


    /**
     * Each call returns a new GradientFillContent that wraps this same instance, so several layers can share one
     * fill description.
     */
    @Override
    public GraphNode createLayer(LottieDrawable drawable, LottieComposition composition, com.airbnb.lottie.model.layer.a layer) {
        return new GradientFillContent(drawable, composition, layer, this);
    }
    public PointKeyframes getEndPoint() {
        return endPoint;
    }

    public Path.FillType getFillType() {
        return fillType;
    }

    public ColorKeyframes getColors() {
        return colors;
    }

    public GradientType getGradientType() {
        return gradientType;
    }

    public String getName() {
        return name;
    }

    public IntegerKeyframes getOpacityStops() {
        return opacityStops;
    }

    public PointKeyframes getStartPoint() {
        return startPoint;
    }

    /**
     * The flag is only stored and returned here; nothing in this class acts on it.
     */
    public boolean isHidden() {
        return hidden;
    }
}
