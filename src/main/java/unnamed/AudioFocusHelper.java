/*
 * Builds AudioFocusRequest objects that carry the caller's listener and accept delayed focus gain;
 * the static entry point first replaces selected arguments with fixed defaults chosen by a bit
 * mask.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

/** Helper class to work with audio focus. */
public final class AudioFocusHelper {

  /** Builds a focus request, using defaults for the arguments whose bit is set in {@code mask}. */
  public static AudioFocusRequest buildFocusRequestWithDefaults(
          AudioFocusHelper self,
          AudioManager.OnAudioFocusChangeListener listener,
          int durationHint,
          int usage,
          int contentType,
          int mask,
          Object unused
  ) {
    // Mask 6 sets bits 2 and 4, so durationHint and usage both become 2 while contentType passes
    // through; the trailing Object is ignored.
    return self.buildFocusRequest(listener,
            (mask & 2) != 0 ? 2 : durationHint,
            (mask & 4) != 0 ? 2 : usage,
            (mask & 8) != 0 ? 1 : contentType);
  }

  public final AudioFocusRequest buildFocusRequest(
          AudioManager.OnAudioFocusChangeListener listener,
          int durationHint, int usage, int contentType
  ) {
    // Throws NullPointerException when listener is null, before any builder runs.
    listener.getClass();
    AudioAttributes audioAttributes =
            new AudioAttributes.Builder().setUsage(usage).setContentType(contentType).build();
    AudioFocusRequest r = new AudioFocusRequest.Builder(durationHint)
                    .setAudioAttributes(audioAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(listener)
                    .build();
    r.getClass();
    return r;
  }
}
