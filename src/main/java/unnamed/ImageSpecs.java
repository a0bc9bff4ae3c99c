/*
 * Immutable holder of one animatable color and four animatable float values, set once in the
 * constructor and read back through getters; it has no behaviour of its own.
 */
package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;

public class ImageSpecs {
    public final AnimatableColorValue layout;
    public final AnimatableFloatValue header;
    public final AnimatableFloatValue footer;
    public final AnimatableFloatValue body;
    public final AnimatableFloatValue extra;

    /**
     * Arguments are stored as given without null checks; the parameter order is header, footer,
     * body, extra.
     */
    public ImageSpecs(AnimatableColorValue layout, AnimatableFloatValue header, AnimatableFloatValue footer, AnimatableFloatValue body, AnimatableFloatValue extra) {
        this.layout = layout;
        this.header = header;
        this.footer = footer;
        this.body = body;
        this.extra = extra;
    }

    public AnimatableColorValue getLayout() {
        return this.layout;
    }

    public AnimatableFloatValue getFooter() {
        return this.footer;
    }

    public AnimatableFloatValue getBody() {
        return this.body;
    }

    public AnimatableFloatValue getHeader() {
        return this.header;
    }

    public AnimatableFloatValue getExtra() {
        return this.extra;
    }
}
