package unnamed;

import android.widget.RatingBar;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.internal.Preconditions;
import com.jakewharton.rxbinding2.widget.RatingBarChangeEvent;
import io.reactivex.functions.Consumer;

/**
 * Static factory methods for creating actions and event streams for a {@link RatingBar}.
 */
public final class RatingBarBindings {
  /**
   * Always throws, so instances are never made; only the static methods are meant for use.
   */
  public RatingBarBindings() {
    throw new AssertionError("No instances.");
  }

  /**
   * An action which applies the number of stars to render for the rating.
   */
  public static Consumer<? super Float> ratingConsumer(final RatingBar view) {
    Preconditions.checkNotNull(view, "view == null");

    return new Consumer<Float>() {
      @Override public void accept(Float value) {
        // The Float is unboxed here, so a null value throws NullPointerException.
        view.setRating(value);
      }
    };
  }

  /**
   * An action which sets whether the rating bar is only an indicator, which the user
   * cannot change.
   */
  public static Consumer<? super Boolean> indicatorConsumer(final RatingBar view) {
    Preconditions.checkNotNull(view, "view == null");

    return new Consumer<Boolean>() {
      @Override public void accept(Boolean value) {
        // The Boolean is unboxed here, so a null value throws NullPointerException.
        view.setIsIndicator(value);
      }
    };
  }

  /**
   * Creates an observable of rating changes for {@code view}.
   */
  public static InitialValueObservable<Float> ratingChanges(RatingBar view) {
    Preconditions.checkNotNull(view, "view == null");

    return new sja(view);
  }

  /**
   * Creates an observable of rating change events from {@code view}.
   */
  public static InitialValueObservable<RatingBarChangeEvent> ratingChangeEvents(RatingBar view) {
    Preconditions.checkNotNull(view, "view == null");

    return new rja(view);
  }
}
