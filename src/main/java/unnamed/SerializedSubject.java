/*
 * Wraps a Subject so that onSubscribe, onNext, onError and onComplete reach it one thread at a
 * time. A thread that enters under the monitor sets emitting and delivers directly. Any other
 * thread arriving meanwhile appends its notification to queue instead, and the emitting thread
 * replays that queue after its own delivery through drainQueue and test. The volatile done flag
 * marks termination, so later calls can return early without locking. Subscriptions and state
 * queries pass straight to the wrapped subject.
 */
package unnamed;

import io.reactivex.internal.util.NotificationLite;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.Observer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * 把 onNext 等方法序列化的 subject
 * 如果不同线程同时调用，正在分发时到达的事件会先缓存到队列中，之后按顺序下发。
 */
public final class SerializedSubject<T> extends Subject<T> implements AppendOnlyLinkedArrayList.NonThrowingPredicate<Object> {
    // 真实的被装饰的 subscriber
    public final Subject<T> downstream;
    // 标记当前是否已结束
    public volatile boolean done;
    // 标记当前是否正在进行分发
    public boolean emitting;
    // 通知事件队列
    public AppendOnlyLinkedArrayList<Object> queue;

    public SerializedSubject(Subject<T> originalSubject) {
        downstream = originalSubject;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        downstream.subscribe(observer);
    }

    @Override
    public Throwable getThrowable() {
        return downstream.getThrowable();
    }

    @Override
    public boolean hasThrowable() {
        return downstream.hasThrowable();
    }

    @Override
    public boolean hasComplete() {
        return downstream.hasComplete();
    }

    @Override
    public boolean hasObservers() {
        return downstream.hasObservers();
    }

    /**
     * 将分发期间缓存的事件队列消费完成
     */
    public void drainQueue() {
        AppendOnlyLinkedArrayList<Object> q;

        // Takes the whole queue under the lock and replays it outside the lock, repeating until no
        // thread has queued more. Only then is emitting cleared, so no notification is left
        // behind.
        for (; ; ) {
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }
            q.forEachWhile(this);
        }
    }

    @Override
    public void onComplete() {
        // 如果已经有一个流程进入 onComplete，那么后续的所有事件都不再下发
        if (done) {
            return;
        }
        synchronized (this) {
            // 加锁后再次检查是否已结束
            if (!done) {
                done = true;

                // 如果有其他线程正在分发事件，缓存完成事件
                if (emitting) {
                    AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<>(4);
                        queue = q;
                    }
                    // Appended after any queued values, so completion still arrives after them.
                    q.add(NotificationLite.complete());
                    return;
                }
                emitting = true;
            } else {
                return;
            }
        }
        // 无其他分发则直接调用
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        if (done) {
            // A second terminal event has nowhere to go downstream, so it is handed to the global
            // RxJava error handler.
            RxJavaPlugins.onError(e);
            return;
        }
        boolean reportError = true;
        synchronized (this) {
            if (!done) {
                done = true;

                if (emitting) {
                    AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<>(4);
                        queue = q;
                    }
                    // setFirst puts the error in the queue's first slot, so the replay delivers it
                    // ahead of the queued items and, because it is terminal, stops there.
                    q.setFirst(NotificationLite.error(e));
                    return;
                }
                emitting = true;
                reportError = false;
            }
        }
        if (reportError) {
            RxJavaPlugins.onError(e);
        } else {
            downstream.onError(e);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            emitting = true;
        }
        // Delivered outside the lock, then drainQueue flushes whatever other threads queued during
        // this call.
        downstream.onNext(t);
        drainQueue();
    }

    @Override
    public void onSubscribe(Disposable s) {
        boolean close = true;

        if (!done) {
            synchronized (this) {
                if (!done) {
                    if (emitting) {
                        AppendOnlyLinkedArrayList<Object> q = queue;
                        if (q == null) {
                            q = new AppendOnlyLinkedArrayList<>(4);
                            queue = q;
                        }
                        q.add(NotificationLite.disposable(s));
                        return;
                    }
                    emitting = true;
                    close = false;
                }
            }
        }
        if (close) {
            // A subscription that arrives after termination is disposed rather than forwarded.
            s.dispose();
            return;
        }
        downstream.onSubscribe(s);

        drainQueue();
    }

    @Override
    public boolean test(Object o) {
        // Dispatches a queued notification to the wrapped subject. Returning true on a terminal
        // notification ends forEachWhile early.
        return NotificationLite.acceptFull(o, downstream);
    }
}
