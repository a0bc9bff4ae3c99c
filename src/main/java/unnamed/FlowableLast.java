/*
 * Emits only the final item of the source Flowable, or just completes when the source was empty.
 * LastSubscriber requests every item up front and overwrites a single held value on each onNext.
 * On completion it hands that value to DeferredScalarSubscription.complete for delivery
 * downstream.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.DeferredScalarSubscription;
import org.reactivestreams.Subscriber;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscription;

public final class FlowableLast<T> extends AbstractObservable<T, T> {
   public FlowableLast(Flowable<T> source) {
      super(source);
   }

   @Override
   public void subscribeActual(Subscriber<? super T> s) {
      this.source.subscribe(new FlowableLast.LastSubscriber(s));
   }

   public static final class LastSubscriber<T> extends DeferredScalarSubscription<T> implements FlowableSubscriber<T> {
      private static final long serialVersionUID = -5467847744262967226L;
      Subscription upstream;

      public LastSubscriber(Subscriber<? super T> downstream) {
         super(downstream);
      }

      @Override
      public void onSubscribe(Subscription s) {
         if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            this.downstream.onSubscribe(this);
            // The request is unbounded because every item must arrive before the last one is
            // known.
            s.request(Long.MAX_VALUE);
         }

      }

      @Override
      public void onNext(T t) {
         this.value = t;
      }

      @Override
      public void onError(Throwable t) {
         // Drops the held reference before the error is forwarded, so no value is left behind.
         this.value = null;
         this.downstream.onError(t);
      }

      @Override
      public void onComplete() {
         T v = this.value;
         // null marks "nothing received", so an empty source completes without emitting.
         if (v != null) {
            this.complete(v);
         } else {
            this.downstream.onComplete();
         }

      }

      @Override
      public void cancel() {
         // Cancels the scalar delivery first and then the upstream subscription.
         super.cancel();
         this.upstream.cancel();
      }
   }
}
