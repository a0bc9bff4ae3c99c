package unnamed;

import android.view.View;
import android.widget.Toolbar;

import com.jakewharton.rxbinding2.internal.Notification;

public final class ToolbarNavigationObservable extends Observable2<Object> {
    public final Toolbar toolbar;

    public ToolbarNavigationObservable(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * onSubscribe runs before the click listener is set, so an observer disposing there never gets
     * events.
     */
    @Override public void subscribeActual(Observer2<? super Object> observer) {
        if (!ObserverChecks.validate(observer)) {
            return;
        }
        NavigationClickSubscription listener =
                new NavigationClickSubscription(toolbar, observer);
        observer.onSubscribe(listener);
        // Each subscription replaces any navigation listener already on the toolbar.
        toolbar.setNavigationOnClickListener(listener);
    }

    public static final class NavigationClickSubscription extends BaseDisposable
            implements View.OnClickListener {
        public final Toolbar toolbar;
        public final Observer2<? super Object> observer;

        public NavigationClickSubscription(Toolbar toolbar,
                Observer2<? super Object> observer) {
            this.toolbar = toolbar;
            this.observer = observer;
        }

        /**
         * Clears the toolbar's navigation listener, whichever listener is set at that moment.
         */
        @Override public void onDispose() {
            toolbar.setNavigationOnClickListener(null);
        }

        /**
         * Clicks after disposal are dropped.
         */
        @Override public void onClick(View v) {
            if (!isDisposed()) {
                observer.onNext(Notification.INSTANCE);
            }
        }
    }
}
