/*
 * Integer animatable value built from keyframes; each createAnimation call returns a new
 * IntegerKeyframeAnimation over the same keyframe list.
 */
package unnamed;

import java.util.List;

public class IntegerKeyframes
extends BaseAnimatableValue<Integer, Integer> {
    public IntegerKeyframes(List<Keyframe<Integer>> list) {
        super(list);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation(this.keyframes);
    }
}
