package unnamed;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Timed;
import org.reactivestreams.Subscriber;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.TimeUnit;
import org.reactivestreams.Subscription;

/**
 * 반응형 스트림에서 요소 간의 시간 간격을 측정하는 래퍼 역할
 * Takes values from the upstream FlowableSource and calculates the time delta
 * between values and wraps them in a Timed instance.
 * 연속적으로 onNext 신호를 받을 때 이전 시간을 저장해뒀다가 차이를 구하고
 * {@link Timed 타임드}로 감싸서 onNext 신호를 전달
 * 이때 unit도 Timed 값에 함께 들어가게 된다.
 */
public final class TimeIntervalOperator<T>
        extends AbstractObservable<T, Timed<T>> {
	/**
	 * 시간을 측정하는 스케줄러
	 */
    public final Scheduler scheduler;
	/**
	 * 시간 단위를 명시하는 {@code unit}
	 */
	public final TimeUnit unit;

	/**
	 * The scheduler is only read as a clock through now(unit); nothing here is scheduled on it.
	 */
	public TimeIntervalOperator(Flowable<T> source, TimeUnit unit, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
        this.unit = unit;
    }

	/**
	 * Subscribes to the source FlowableSource with a TimeIntervalSubscriber that
	 * will calculate the time interval and emit the value to the child subscriber.
	 *
	 * @param downstreamObserver the child subscriber to be wrapped
	 */
	@Override
    public void subscribeActual(Subscriber<? super Timed<T>> downstreamObserver) {
        source.subscribe(new TimeIntervalSubscriber<T>(downstreamObserver, unit, scheduler));
    }

	/**
	 * 요소 사이의 시간 차이를 계산해 하위 구독자에게 전달하는 구독자
	 */
	public static final class TimeIntervalSubscriber<T> implements FlowableSubscriber<T>, Subscription {
		/**
		 * 값을 전달받는 하위 구독자
		 */
		public final Subscriber<? super Timed<T>> downstream;
		/**
		 * 시간을 측정하는 스케줄러
		 */
        public final Scheduler scheduler;
		/**
		 * 시간 단위를 명시하는 {@code unit}
		 */
		public final TimeUnit unit;
		/**
		 * the upstream
		 */
        public Subscription upstream;
		/**
		 * 마지막으로 측정한 시간 저장 필드
		 */
		public long lastTime;

		public TimeIntervalSubscriber(Subscriber<? super Timed<T>> actual, TimeUnit unit, Scheduler scheduler) {
			this.downstream = actual;
			this.scheduler = scheduler;
			this.unit = unit;
		}

		/**
		 * 구독 관계를 취소하는 메소드
		 */
		@Override
        public void cancel() {
			this.upstream.cancel();
		}

		/**
		 * 구독 완료를 처리하는 메소드
		 */
		@Override
        public void onComplete() {
			this.downstream.onComplete();
		}

		/**
		 * 에러를 처리하는 메소드
		 * @param t the Throwable reference
		 */
		@Override
        public void onError(Throwable t) {
			this.downstream.onError(t);
		}

		/**
		 * 데이터를 전송하는 작업을 처리하는 메소드
		 * @param t 전달받은 요소
		 */
		@Override
        public void onNext(T t) {
			// The delta is in the given unit, e.g. last 100 and now 150 gives 50; lastTime moves
			// first so the next value measures from this one.
			long now = this.scheduler.now(unit);
			long last = this.lastTime;
			this.lastTime = now;
			long delta = now - last;

			this.downstream.onNext(new Timed<T>(t, delta, unit));
		}

		/**
		 * 반응형 스트림 표준 구독 처리 메소드
		 * @param s Subscription 인스턴스
		 */
		@Override
        public void onSubscribe(Subscription s) {
			// validate rejects and cancels a second subscription, so the first upstream and
			// lastTime stay as they are.
			if (SubscriptionHelper.validate(this.upstream, s)) {
				// Starting the clock here makes the first value's delta the time since
				// subscription, not since zero.
				this.lastTime = this.scheduler.now(unit);

				// upstream must be set before downstream.onSubscribe, because the downstream may
				// call request at once and that goes to upstream.
				this.upstream = s;

				this.downstream.onSubscribe(this);
			}
		}

		/**
		 * 구독 요청 처리 메소드
		 * @param n 요청할 항목 개수
		 */
		@Override
        public void request(long n) {
			this.upstream.request(n);
		}
	}
}
