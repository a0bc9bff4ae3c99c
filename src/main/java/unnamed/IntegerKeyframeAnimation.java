/*
 * Animates an Integer property across keyframes. For each keyframe and progress value, it gives a
 * registered value callback the first chance to supply the result and otherwise falls back to
 * GeometryUtils.lerpInt.
 */
package unnamed;

import java.util.List;

public class IntegerKeyframeAnimation extends BaseKeyframeAnimation2<Integer> {
    public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    public int getCurrentValue() {
        return interpolateValue(b(), d());
    }

    public int interpolateValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        int end;
        Integer callbackValue;
        Integer startValue = keyframe.b;
        // A keyframe whose b value is null is logged and yields 0.
        if (startValue != null) {
            if (keyframe.c == null) {
                end = keyframe.h();
            } else {
                end = keyframe.e();
            }
            LottieValueCallback<Integer> lottieValueCallback = this.e;
            // A non-null callback result wins; without a callback, or when it returns null, the
            // value is linearly interpolated between the keyframe's start and end.
            return (lottieValueCallback == null || (callbackValue = lottieValueCallback.b(keyframe.g, keyframe.h, startValue, end, keyframeProgress, e(), f())) == null) ? GeometryUtils.lerpInt(keyframe.h(), end, keyframeProgress) : callbackValue.intValue();
        }
        Logger6.a("Missing values for keyframe.");
        return 0;
    }

    @Override
    public Integer getValue(Keyframe<Integer> keyframe, float f) {
        // Boxes the primitive result so the generic base class can use it.
        return interpolateValue(keyframe, f);
    }
}
