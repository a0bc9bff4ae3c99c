/*
 * Reads the remaining license and playback durations from a DRM session's key status map and
 * returns them as a Pair, giving missing or unparseable entries a fixed sentinel.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.exoplayer.drm.DrmSession;

import java.util.Map;

public final class DrmDurations {
   public static final String LICENSE_DURATION_KEY = "LicenseDurationRemaining";
   public static final String PLAYBACK_DURATION_KEY = "PlaybackDurationRemaining";

   public static Pair<Long, Long> queryDurations(DrmSession sessionReference) {
      Map<String, String> drmInfo = sessionReference.queryKeyStatus();
      // A null key-status map yields a null Pair, not a pair of sentinels.
      if (drmInfo == null) {
         return null;
      } else {
         return new Pair<>(parseDuration(drmInfo, "LicenseDurationRemaining"), parseDuration(drmInfo, "PlaybackDurationRemaining"));
      }
   }

   public static long parseDuration(Map<String, String> keyStatus, String key) {
      if (keyStatus != null) {
         try {
            String value = keyStatus.get(key);
            if (value != null) {
               return Long.parseLong(value);
            }
         } catch (NumberFormatException e) {
            // unparseable values are reported as unset
         }
      }

      // Sentinel for a null map, an absent key or a non-numeric value such as "abc" or "1.5".
      return -9223372036854775807L;
   }
}
