/*
 * Turns clicks on an Android Toolbar's navigation button into an RxJava Observable that emits
 * Notification.INSTANCE for each click. Each subscription installs its own click listener, which
 * also serves as the observer's Disposable. Disposing it removes the toolbar's navigation
 * listener.
 */
package unnamed;

import android.view.View;
import android.widget.Toolbar;

import com.jakewharton.rxbinding2.internal.Notification;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class ToolbarNavigationObservable extends Observable<Object> {
    public final Toolbar toolbar;

    public ToolbarNavigationObservable(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override public void subscribeActual(Observer<? super Object> observer) {
        // When the main-thread check fails, no listener is installed.
        if (!com.jakewharton.rxbinding2.internal.Preconditions.checkMainThread(observer)) {
            return;
        }
        NavigationClickSubscription listener =
                new NavigationClickSubscription(toolbar, observer);
        // onSubscribe runs before the listener is installed, so the observer holds its Disposable
        // before any click can arrive.
        observer.onSubscribe(listener);
        toolbar.setNavigationOnClickListener(listener);
    }

    public static final class NavigationClickSubscription extends MainThreadDisposable
            implements View.OnClickListener {
        public final Toolbar toolbar;
        public final Observer<? super Object> observer;

        public NavigationClickSubscription(Toolbar toolbar,
                Observer<? super Object> observer) {
            this.toolbar = toolbar;
            this.observer = observer;
        }

        @Override public void onDispose() {
            // Passing null removes whatever navigation listener the toolbar currently holds.
            toolbar.setNavigationOnClickListener(null);
        }

        @Override public void onClick(View v) {
            // Clicks that arrive after disposal are not forwarded.
            if (!isDisposed()) {
                observer.onNext(Notification.INSTANCE);
            }
        }
    }
}
