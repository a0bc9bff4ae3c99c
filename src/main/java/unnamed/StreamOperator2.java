package unnamed;

/**
 * Turns an upstream observable into a source that emits downstream values.
 */
public interface StreamOperator2<Upstream, Downstream> {

    StreamSource<Downstream> apply(Observable3<Upstream> upstream);

}
