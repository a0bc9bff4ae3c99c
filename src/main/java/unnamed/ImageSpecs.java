package unnamed;

/**
 * Holds a layout and four animatable float values; fields are final and set only by the
 * constructor.
 */
public class ImageSpecs {
    public final MediaLayout layout;
    public final AnimatableFloatValue header;
    public final AnimatableFloatValue footer;
    public final AnimatableFloatValue body;
    public final AnimatableFloatValue extra;

    /**
     * Argument order is header, footer, body, extra, which differs from the getter order.
     */
    public ImageSpecs(MediaLayout layout, AnimatableFloatValue header, AnimatableFloatValue footer, AnimatableFloatValue body, AnimatableFloatValue extra) {
        this.layout = layout;
        this.header = header;
        this.footer = footer;
        this.body = body;
        this.extra = extra;
    }

    public MediaLayout getLayout() {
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
