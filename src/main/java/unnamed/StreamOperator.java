/*
 * Adapts a downstream Reactive Streams subscriber into one that receives upstream items.
 */
package unnamed;

import org.reactivestreams.Subscriber;

public interface StreamOperator<Downstream, Upstream> {

    Subscriber<? super Upstream> apply(final Subscriber<? super Downstream> downstreamSubscriber) throws Exception;
}
