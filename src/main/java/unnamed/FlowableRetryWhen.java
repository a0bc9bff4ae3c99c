/*
 * Wires a source to a handler-controlled signal stream. The handler receives a serialized subject
 * and returns a publisher. A WhenReceiver wrapping the source subscribes to that publisher. Source
 * errors go to the inherited handleError, and source completion cancels the receiver and completes
 * downstream. Setup order matters: the subscriber and receiver are linked first, downstream is
 * given its subscription next, and only then are the publisher subscribed and the first signal
 * sent.
 */
package unnamed;

import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.functions.Function;
import org.reactivestreams.Subscription;

public final class FlowableRetryWhen<T> extends AbstractObservable<T, T> {
   public final Function<? super FlowableSource<Throwable>, ? extends ObservableSource<?>> handler;

   public FlowableRetryWhen(FlowableSource<T> source, Function<? super FlowableSource<Throwable>, ? extends ObservableSource<?>> handler) {
      super(source);
      this.handler = handler;
   }

   @Override
   public void subscribeActual(Observer2<? super T> s) {
      SerializedSubscriber<T> ssubin = new SerializedSubscriber(s);
      Subject<Throwable> signaller = SubjectFactory.create(8).toSerialized();

      ObservableSource publisher;
      try {
         // If the handler throws or returns null, setup ends here. Exceptions.throwIfFatal
         // rethrows fatal throwables, other errors reach downstream through
         // EmptySubscription.error, and nothing is subscribed.
         publisher = (ObservableSource)ObjectHelper.requireNonNull(((Function)this.handler).apply(signaller), "handler returned a null Publisher");
      } catch (Throwable e) {
         Exceptions.throwIfFatal(e);
         EmptySubscription.error(e, s);
         return;
      }

      RepeatWhenSupport.WhenReceiver<T, Throwable> receiver = new RepeatWhenSupport.WhenReceiver(this.source);
      RepeatWhenSupport.WhenSubscriber<T, Throwable> subscriber = new RetryWhenSubscriber(ssubin, signaller, receiver);
      // The receiver and subscriber reference each other, so this back-link must be set before the
      // receiver sees any signal.
      receiver.subscriber = subscriber;
      // Downstream gets its Subscription before the publisher is subscribed or the receiver is
      // signalled.
      s.onSubscribe(subscriber);
      publisher.subscribe(receiver);
      // Sends the receiver its first signal, but only after both links and both subscriptions
      // exist.
      receiver.onNext(0);
   }

   public static final class RetryWhenSubscriber<T> extends RepeatWhenSupport.WhenSubscriber<T, Throwable> {
      private static final long serialVersionUID = -2680129890138081029L;

      public RetryWhenSubscriber(Observer2<? super T> downstream, Subject<Throwable> signaller, Subscription receiver) {
         super(downstream, signaller, receiver);
      }

      @Override
      public void onError(Throwable e) {
         this.handleError(e);
      }

      @Override
      public void onComplete() {
         // Cancels the receiver before completing downstream, so completion is not followed by
         // further handler-driven activity from this subscriber.
         this.receiver.cancel();
         this.downstream.onComplete();
      }
   }
}
