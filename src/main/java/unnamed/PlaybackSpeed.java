package unnamed;

import androidx.media3.common.util.Assertions;

/** Playback speed and pitch multipliers where {@code 1.0f} is normal speed. */
public final class PlaybackSpeed {

  /** Default playback speed. */
  public static final PlaybackSpeed DEFAULT = new PlaybackSpeed(1f);

  /** The factor by which playback will be sped up. */
  public final float speed;

  /** The factor by which the audio pitch will be scaled. */
  public final float pitch;

  /** Whether to skip silence in the audio stream playback. */
  public final boolean skipSilence;

  /**
   * Speed times 1000, rounded. For example, speed 1.5 gives 1500.
   */
  public final int scaledMsPerMs;

  public PlaybackSpeed(float speed) {
    this(speed, 1f, false);
  }

  public PlaybackSpeed(float speed, float pitch) {
    this(speed, pitch, false);
  }

  public PlaybackSpeed(float speed, float pitch, boolean skipSilence) {
    Assertions.checkArgument(speed > 0);
    Assertions.checkArgument(pitch > 0);
    this.speed = speed;
    this.pitch = pitch;
    this.skipSilence = skipSilence;
    // Precision is 1/1000, so speed 1.0004 gives 1000, the same as 1.0.
    scaledMsPerMs = Math.round(speed * 1_000);
  }

  /**
   * Returns the given {@code durationMs} scaled by the {@link #speed}.
   *
   * @param durationMs The duration in milliseconds to scale.
   * @return The scaled duration, in microseconds.
   */
  public long scaleDuration(long durationMs) {
    // Milliseconds times scaledMsPerMs gives microseconds. For example, 10 ms at speed 2 gives
    // 20000.
    return durationMs * scaledMsPerMs;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    PlaybackSpeed that = (PlaybackSpeed) other;
    // scaledMsPerMs derives from speed, so it is left out.
    return speed == that.speed && pitch == that.pitch && skipSilence == that.skipSilence;
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + Float.floatToRawIntBits(speed);
    result = 31 * result + Float.floatToRawIntBits(pitch);
    result = 31 * result + (skipSilence ? 1 : 0);
    return result;
  }
}
