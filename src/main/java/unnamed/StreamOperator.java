package unnamed;

public interface StreamOperator<Downstream, Upstream> {

    /**
     * Wraps the downstream subscriber and returns the subscriber the upstream side should feed;
     * either type may be wildcarded.
     */
    DownstreamSubscriber<? super Upstream> apply(final DownstreamSubscriber<? super Downstream> downstreamSubscriber) throws Exception;
}
