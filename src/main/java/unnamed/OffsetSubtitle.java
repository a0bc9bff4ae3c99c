/*
 * Wraps another EventTimeline and shifts its times by offsetUs: lookups subtract the offset from
 * the query time, and event times have it added back. setSubtitle must be called before any
 * lookup. After clear the wrapped timeline is null, and every lookup fails checkNotNull.
 */
package unnamed;

import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Assertions;

import java.util.List;

public abstract class OffsetSubtitle extends DecoderOutputBuffer implements EventTimeline {
    public long offsetUs;
    public EventTimeline subtitle;

    @Override
    public abstract void release();

    public void setSubtitle(long timeUs, EventTimeline eventTimeline, long subsampleOffsetUs) {
        this.timeUs = timeUs;
        this.subtitle = eventTimeline;
        // Long.MAX_VALUE means no separate offset was given, so the buffer time is used. With
        // timeUs 5,000,000, getCues(6,000,000) asks the wrapped timeline for 1,000,000.
        if (subsampleOffsetUs == Long.MAX_VALUE) {
            subsampleOffsetUs = timeUs;
        }
        this.offsetUs = subsampleOffsetUs;
    }

    @Override
    public void clear() {
        super.clear();
        this.subtitle = null;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return Assertions.checkNotNull(this.subtitle).getCues(timeUs - this.offsetUs);
    }

    @Override
    public long getEventTime(int index) {
        return Assertions.checkNotNull(this.subtitle).getEventTime(index) + this.offsetUs;
    }

    @Override
    public int getEventTimeCount() {
        return Assertions.checkNotNull(this.subtitle).getEventTimeCount();
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        return Assertions.checkNotNull(this.subtitle).getNextEventTimeIndex(timeUs - this.offsetUs);
    }
}
