/*
 * Describes one rating change as a bar, a rating value and a flag behind abstract getters; create
 * builds the concrete instance from those three values.
 */
package unnamed;

import android.widget.RatingBar;

// 评分状态封装类
public abstract class RatingState {

    public static RatingState create(final RatingBar ratingBar, final float rating, final boolean fromUser) {
        return new RatingStateImpl(ratingBar, rating, fromUser);
    }

    public abstract RatingBar getRatingBar();

    public abstract float getRating();

    public abstract boolean isInteractive();
}
