/*
 * Reads one Lottie transform object from a JsonReader into a TransformData. parseTransform walks
 * the names in TRANSFORM_KEYS and builds each property with AnimatablePathParser or
 * AnimatableParsers. The "rz", "r", "rx" and "ry" values also get a default keyframe through
 * addDefaultKeyframe. After the loop, values that the is* helpers find null or at their identity
 * start (position at 0,0, scale 1,1, float 0) are replaced with null. The "o", "so" and "eo"
 * values are kept exactly as parsed.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class TransformParser {
    /**
     * Twelve property names; the switch in parseTransform handles cases 0 to 11 in this same
     * order, from "a" to "ry".
     */
    public static final JsonReader.a TRANSFORM_KEYS;
    /**
     * The single name read inside the "a" object, whose "k" entry holds the point value.
     */
    public static final JsonReader.a VALUE_KEY;

    static {
        TRANSFORM_KEYS = JsonReader.a.a("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa", "rx", "ry");
        VALUE_KEY = JsonReader.a.a("k");
    }

    /**
     * When a value has no keyframes, gives it a constant 0 keyframe from frame 0 to the
     * composition's end frame; when its first keyframe has a null start value, replaces that
     * keyframe. Example: with end frame 60, an empty list gains one keyframe from 0 to 0 over
     * frames 0 to 60. The argument must not be null.
     */
    public static void addDefaultKeyframe(AnimatableFloatValue animatablevalue, LottieComposition composition) {
        Float defaultValue = 0.0F;
        if (animatablevalue.getKeyframes().isEmpty()) {
            animatablevalue.getKeyframes().add(new Keyframe(composition, defaultValue, defaultValue, null, 0.0F, Float.valueOf(composition.getEndFrame())));
        } else if (((Keyframe) animatablevalue.getKeyframes().get(0)).startValue == null) {
            animatablevalue.getKeyframes().set(0, new Keyframe<>(composition, defaultValue, defaultValue, null, 0.0F, Float.valueOf(composition.getEndFrame())));
        }
    }

    public static boolean isEmptyPosition(AnimatablePointValue animatablepointvalue) {
        // Returns true for null, or when hasAnimation() is true and the first keyframe starts at
        // (0, 0).
        return animatablepointvalue == null || animatablepointvalue.hasAnimation() && ((PointF) ((Keyframe) animatablepointvalue.getKeyframes().get(0)).startValue).equals(0.0F, 0.0F);
    }

    public static boolean isEmptySplitPosition(BaseAnimatableValue<PointF, PointF> baseanimatablevalue) {
        // A SplitPathAnimatable is never treated as empty unless it is null; other values follow
        // the same rule as isEmptyPosition.
        return baseanimatablevalue == null || !(baseanimatablevalue instanceof SplitPathAnimatable) && baseanimatablevalue.hasAnimation() && ((PointF) ((Keyframe) baseanimatablevalue.getKeyframes().get(0)).startValue).equals(0.0F, 0.0F);
    }

    public static boolean isZeroFloat(AnimatableFloatValue animatablevalue) {
        // isZeroFloat, isZeroRotation and isZeroSkew all apply the same test: null, or
        // hasAnimation() true with a first start value of 0.
        return animatablevalue == null || animatablevalue.hasAnimation() && ((Float) ((Keyframe) animatablevalue.getKeyframes().get(0)).startValue).floatValue() == 0.0F;
    }

    public static boolean isUnitScale(AnimatableScaleValue animatablescalevalue) {
        // Returns true for null, or when hasAnimation() is true and the first keyframe's scale
        // equals (1, 1).
        return animatablescalevalue == null || animatablescalevalue.hasAnimation() && ((ScaleXY) ((Keyframe) animatablescalevalue.getKeyframes().get(0)).startValue).isEqualTo(1.0F, 1.0F);
    }

    public static boolean isZeroRotation(AnimatableFloatValue animatablevalue) {
        return animatablevalue == null || animatablevalue.hasAnimation() && ((Float) ((Keyframe) animatablevalue.getKeyframes().get(0)).startValue).floatValue() == 0.0F;
    }

    public static boolean isZeroSkew(AnimatableFloatValue animatablevalue) {
        return animatablevalue == null || animatablevalue.hasAnimation() && ((Float) ((Keyframe) animatablevalue.getKeyframes().get(0)).startValue).floatValue() == 0.0F;
    }

    public static TransformData parseTransform(JsonReader jsonreader, LottieComposition composition) throws IOException {
        AnimatablePointValue animatablepointvalue = null;
        BaseAnimatableValue<PointF, PointF> animatablepointvalue1 = null;
        AnimatableFloatValue animatablevalue = null;
        AnimatableScaleValue animatablescalevalue = null;
        AnimatableFloatValue animatablevalue1 = null;
        AnimatableFloatValue animatablevalue2 = null;
        AnimatableFloatValue animatablevalue3 = null;
        AnimatableFloatValue animatablevalue4 = null;
        AnimatableFloatValue animatablevalue5 = null;
        IntegerKeyframes integerkeyframes = null;
        AnimatableFloatValue animatablevalue6 = null;
        AnimatableFloatValue animatablevalue7 = null;
        boolean isObject;

        // isObject records whether the first token was BEGIN_OBJECT, so e() after the loop is
        // called only when c() was called here.
        isObject = JsonReader.Token.BEGIN_OBJECT == jsonreader.n();
        if (isObject)
            jsonreader.c();
        while (jsonreader.f()) {
            switch (jsonreader.p(TRANSFORM_KEYS)) {
                case 0:
                    // "a" holds a nested object. Only its "k" entry is parsed; any other entry
                    // goes through q() and r().
                    jsonreader.c();
                    while (jsonreader.f()) {
                        switch (jsonreader.p(VALUE_KEY)) {
                            case 0:
                                animatablepointvalue = AnimatablePathParser.parsePointValue(jsonreader, composition);
                                break;

                            default:
                                jsonreader.q();
                                jsonreader.r();
                                break;
                        }
                    }

                    jsonreader.e();
                    break;

                case 1:
                    animatablepointvalue1 = AnimatablePathParser.parseSplitPoint(jsonreader, composition);
                    break;

                case 2:
                    animatablescalevalue = AnimatableParsers.parseTextAnimatable(jsonreader, composition);
                    break;

                case 3:
                    // Right after parsing, "rz", "r", "rx" and "ry" each pass through
                    // addDefaultKeyframe, so an empty or null-start value becomes a constant 0
                    // across the whole composition.
                    animatablevalue5 = AnimatableParsers.parseAnimatableWithScale(jsonreader, composition, false);
                    addDefaultKeyframe(animatablevalue5, composition);
                    break;

                case 4:
                    animatablevalue3 = AnimatableParsers.parseAnimatableWithScale(jsonreader, composition, false);
                    addDefaultKeyframe(animatablevalue3, composition);
                    break;

                case 5:
                    // "o" is stored as IntegerKeyframes and is never nulled after the loop.
                    integerkeyframes = AnimatableParsers.parseColorAnimatable(jsonreader, composition);
                    break;

                case 6:
                    animatablevalue = AnimatableParsers.parseAnimatableWithScale(jsonreader, composition, false);
                    break;

                case 7:
                    animatablevalue2 = AnimatableParsers.parseAnimatableWithScale(jsonreader, composition, false);
                    break;

                case 8:
                    animatablevalue7 = AnimatableParsers.parseAnimatableWithScale(jsonreader, composition, false);
                    break;

                case 9:
                    animatablevalue6 = AnimatableParsers.parseAnimatableWithScale(jsonreader, composition, false);
                    break;

                case 10:
                    animatablevalue4 = AnimatableParsers.parseAnimatableWithScale(jsonreader, composition, false);
                    addDefaultKeyframe(animatablevalue4, composition);
                    break;

                case 11:
                    animatablevalue1 = AnimatableParsers.parseAnimatableWithScale(jsonreader, composition, false);
                    addDefaultKeyframe(animatablevalue1, composition);
                    break;

                default:
                    // Unknown keys are passed to q() and r() and otherwise ignored.
                    jsonreader.q();
                    jsonreader.r();
                    break;
            }
        }
        if (isObject)
            jsonreader.e();
        // Each checked value found at its identity start is dropped, so TransformData receives
        // null instead of a value that changes nothing.
        if (isEmptyPosition(animatablepointvalue))
            animatablepointvalue = null;
        if (isEmptySplitPosition(animatablepointvalue1))
            animatablepointvalue1 = null;
        if (isZeroFloat(animatablevalue3))
            animatablevalue3 = null;
        if (isUnitScale(animatablescalevalue))
            animatablescalevalue = null;
        // "sk" is tested with isZeroSkew and "sa" with isZeroRotation; both are the same test as
        // isZeroFloat.
        if (isZeroSkew(animatablevalue7))
            animatablevalue7 = null;
        if (isZeroRotation(animatablevalue6))
            animatablevalue6 = null;
        if (isZeroFloat(animatablevalue4))
            animatablevalue4 = null;
        if (isZeroFloat(animatablevalue1))
            animatablevalue1 = null;
        if (isZeroFloat(animatablevalue5))
            animatablevalue5 = null;
        // The arguments are passed in the order "a", "p", "s", "r", "o", "so", "eo", "sk", "sa",
        // "rx", "ry", "rz".
        return new TransformData(animatablepointvalue, animatablepointvalue1, animatablescalevalue, animatablevalue3, integerkeyframes, animatablevalue, animatablevalue2, animatablevalue7, animatablevalue6, animatablevalue4, animatablevalue1, animatablevalue5);
    }
}
