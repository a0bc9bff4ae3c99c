/*
 * Single-method factory that builds the Content node for one layer, given the drawable and
 * composition it belongs to.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.LottieComposition;

public interface CompositionLayerFactory {
    Content createNode(LottieDrawable lottieDrawable, LottieComposition composition, BaseLayer layer);
}
