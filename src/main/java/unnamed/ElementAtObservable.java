/*
 * Emits, as a Maybe, the element at a zero-based index of a Flowable, or completes empty if the
 * source ends first. subscribeActual wraps the downstream observer in ElementAtObserver, which
 * requests every item, counts them, and at the index cancels upstream and signals success.
 * fuseToFlowable instead builds the library's FlowableElementAt operator. The upstream field
 * doubles as the disposed flag: it becomes CANCELLED when the observer terminates or is disposed.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.internal.fuseable.FuseToFlowable;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.FlowableElementAt;
import io.reactivex.MaybeObserver;
import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import org.reactivestreams.Subscription;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class ElementAtObservable<T> extends Maybe<T> implements FuseToFlowable<T> {
   public final Flowable<T> source;
   /**
    * Zero-based: index 0 selects the first item.
    */
   public final long index;

   public ElementAtObservable(Flowable<T> source, long index) {
      this.source = source;
      this.index = index;
   }

   @Override
   public Flowable<T> fuseToFlowable() {
      // Null default and errorOnFewer false match the Maybe form: a short source completes empty
      // rather than failing.
      return RxJavaPlugins.onAssembly(new FlowableElementAt<>(this.source, this.index, null, false));
   }

   @Override
   public void subscribeActual(MaybeObserver<? super T> observer) {
      this.source.subscribe(new ElementAtObserver<>(observer, this.index));
   }

   public static final class ElementAtObserver<T> implements FlowableSubscriber<T>, Disposable {
      public Subscription upstream;
      /**
       * Number of items skipped so far; compared with targetIndex before it is incremented.
       */
      public long count;
      /**
       * Set once a terminal signal has been sent, so later signals from upstream are ignored or
       * routed to the plugins.
       */
      public boolean done;
      public final MaybeObserver<? super T> downstream;
      public final long targetIndex;

      public ElementAtObserver(MaybeObserver<? super T> downstream, long targetIndex) {
         this.downstream = downstream;
         this.targetIndex = targetIndex;
      }

      @Override
      public void dispose() {
         this.upstream.cancel();
         this.upstream = SubscriptionHelper.CANCELLED;
      }

      @Override
      public boolean isDisposed() {
         boolean disposed;
         if (this.upstream == SubscriptionHelper.CANCELLED) {
            disposed = true;
         } else {
            disposed = false;
         }

         return disposed;
      }

      @Override
      public void onComplete() {
         this.upstream = SubscriptionHelper.CANCELLED;
         // If the element was already emitted, done is true and this completion is dropped,
         // because onSuccess has already ended the Maybe.
         if (!this.done) {
            this.done = true;
            this.downstream.onComplete();
         }
      }

      @Override
      public void onError(Throwable error) {
         // An error after termination is not forwarded downstream; it goes to RxJavaPlugins.onError.
         if (this.done) {
            RxJavaPlugins.onError(error);
         } else {
            this.done = true;
            this.upstream = SubscriptionHelper.CANCELLED;
            this.downstream.onError(error);
         }
      }

      @Override
      public void onNext(T value) {
         if (!this.done) {
            long current = this.count;
            // With targetIndex 2, items A and B move count from 0 to 1 and then to 2, and C
            // matches and is emitted.
            if (current == this.targetIndex) {
               this.done = true;
               // Upstream is cancelled before onSuccess so no further items arrive once the result
               // is out.
               this.upstream.cancel();
               this.upstream = SubscriptionHelper.CANCELLED;
               this.downstream.onSuccess(value);
            } else {
               this.count = current + 1L;
            }
         }

      }

      @Override
      public void onSubscribe(Subscription subscription) {
         // Accepts only the first subscription; a second one while upstream is set is rejected.
         if (SubscriptionHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            this.downstream.onSubscribe(this);
            // Requests without limit because every item up to the index must be seen to count it.
            subscription.request(Long.MAX_VALUE);
         }

      }
   }
}
