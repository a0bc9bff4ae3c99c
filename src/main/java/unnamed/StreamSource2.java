package unnamed;

import com.airbnb.lottie.animation.content.Content;

/**
 * Marker interface that combines StreamSource and GraphNode (Lottie's Content, as GradientFill makes it) and adds no members.
 */
public interface StreamSource2 extends StreamSource, Content {
}
