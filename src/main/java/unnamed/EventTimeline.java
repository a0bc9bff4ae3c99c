package unnamed;

import androidx.media3.common.text.Cue;

import java.util.List;

/**
 * Event times and the cues at given times.
 */
public interface EventTimeline {

  /**
   * Returns the number of event times.
   */
  int getEventTimeCount();

  /**
   * Returns the event time at {@code index}.
   */
  long getEventTime(int index);

  /**
   * Returns the index of the next event time for {@code timeUs}.
   */
  int getNextEventTimeIndex(long timeUs);

  /**
   * Returns the list of {@link Cue cues} for the given {@code timeUs}.
   *
   * @param timeUs The time in microseconds to query for cues.
   */
  List<Cue> getCues(long timeUs);
}
