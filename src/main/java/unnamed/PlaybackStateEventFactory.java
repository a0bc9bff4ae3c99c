/*
 * Returns a new, empty builder for the Android media metrics PlaybackStateEvent.
 */
package unnamed;

import android.media.metrics.PlaybackStateEvent;

public final class PlaybackStateEventFactory {

    public static PlaybackStateEvent.Builder createBuilder() {
        return new PlaybackStateEvent.Builder();
    }
}
