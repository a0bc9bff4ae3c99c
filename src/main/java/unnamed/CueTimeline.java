/*
 * Looks up cues by time over parallel arrays, where cues[i] starts at eventTimes[i]. The times
 * must ascend for the binary searches to work, and Cue.EMPTY marks a gap.
 */
package unnamed;

import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import java.util.Collections;
import java.util.List;

public final class CueTimeline implements EventTimeline {
	public final Cue[] cues;
	public final long[] eventTimes;

	public CueTimeline(Cue[] cues, long[] eventTimes) {
		this.cues = cues;
		this.eventTimes = eventTimes;
	}

	@Override
	public List<Cue> getCues(long timeUs) {
		// Index of the last time <= timeUs, or -1 when timeUs is before the first; times
		// {0,1000,3000} at 2000 give 1.
		int index = Util.binarySearchFloor(eventTimes, timeUs, true, false);
		if (index != -1) {
			Cue cue = cues[index];
			if (cue != Cue.EMPTY) {
				return Collections.singletonList(cue);
			}
		}
		return Collections.emptyList();
	}

	@Override
	public long getEventTime(int eventTimeIndex) {
		Assertions.checkArgument(eventTimeIndex >= 0);
		Assertions.checkArgument(eventTimeIndex < eventTimes.length);
		return eventTimes[eventTimeIndex];
	}

	@Override
	public int getEventTimeCount() {
		return eventTimes.length;
	}

	@Override
	public int getNextEventTimeIndex(long timeUs) {
		// First time strictly after timeUs; at 1000 that is index 2, and running past the end
		// becomes -1.
		int index = Util.binarySearchCeil(eventTimes, timeUs, false, false);
		return index < eventTimes.length ? index : -1;
	}
}
