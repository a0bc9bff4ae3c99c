/*
 * A Lottie reduced-motion option that ignores the context and always reports standard motion, so
 * it never asks for reduced animation.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.configurations.reducemotion.ReducedMotionMode;
import com.airbnb.lottie.configurations.reducemotion.ReducedMotionOption;

public class StandardReducedMotion implements ReducedMotionOption {
    @Override
    public ReducedMotionMode getCurrentReducedMotionMode(Context context) {
        return ReducedMotionMode.STANDARD_MOTION;
    }
}
