package unnamed;

import android.content.Context;

import com.airbnb.lottie.configurations.reducemotion.ReducedMotionMode;

public class StandardReducedMotion implements zra {
    @Override
    public ReducedMotionMode a(Context context) {
        return ReducedMotionMode.STANDARD_MOTION;
    }
}
