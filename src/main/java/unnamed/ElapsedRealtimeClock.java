package unnamed;

import android.os.SystemClock;

/** {@link Clock2} that uses {@link SystemClock}. */
public class ElapsedRealtimeClock implements Clock2 {

  @Override
  public long elapsedRealtime() {
    // Milliseconds since boot, counting deep sleep and unaffected by wall-clock changes.
    return SystemClock.elapsedRealtime();
  }
}
