package unnamed;

import com.airbnb.lottie.LottieDrawable;

/**
 * Builds one graph node for a single layer of a Lottie composition.
 */
public interface CompositionLayerFactory {
    GraphNode createNode(LottieDrawable lottieDrawable, LottieComposition composition, com.airbnb.lottie.model.layer.a layer);
}
