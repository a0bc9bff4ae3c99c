/*
 * Immutable snapshot of playback counters built on media3 analytics types. It holds per-state
 * durations in a 16-slot array, plain counts and sums, and lists of event-time pairs. The getters
 * derive rates, ratios and averages by dividing one field or state-slot sum by another. When the
 * divisor is zero they return 0, -1 or the sentinel -9223372036854775807 instead of dividing.
 * merge combines snapshots by summing counters and taking the minimum or maximum of timestamps,
 * skipping sentinel values; EMPTY is merge with no inputs.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import java.util.Collections;
import java.util.List;

public final class PlaybackMetrics {
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;
    public static final int STATE_5 = 5;
    public static final int STATE_6 = 6;
    public static final int STATE_7 = 7;
    public static final int STATE_8 = 8;
    public static final int STATE_9 = 9;
    public static final int STATE_10 = 10;
    public static final int STATE_11 = 11;
    public static final int STATE_12 = 12;
    public static final int STATE_13 = 13;
    public static final int STATE_14 = 14;
    public static final int STATE_15 = 15;
    public static final int STATE_COUNT = 16;
    /**
     * merge with no arguments yields zero counters and slots, the large negative sentinel in
     * firstTimestamp, totalBitrate and maxTimestamp, -1 in trackSwitchCount, bitrateSum and
     * sizeSum, and empty lists.
     */
    public static final PlaybackMetrics EMPTY = merge();

    public final int sampleCount;
    /**
     * Has STATE_COUNT slots indexed 0 to 15; the getters below read slots by literal index.
     */
    public final long[] stateDurations;
    public final long bitrateSum;

    public final int bitrateSamples;
    public final long sizeSum;
    /**
     * getTrackIndexAt reads these in list order; merge does not carry them over.
     */
    public final List<Pair<AnalyticsListener.EventTime, Integer>> trackIndexChanges;
    /**
     * Each element holds a time at index 0 and a position at index 1.
     */
    public final List<long[]> seekPoints;
    public final long firstTimestamp;
    public final int eventCount;
    public final int startedCount;
    public final int stalledCount;
    public final int bufferedCount;
    public final long totalBitrate;
    public final int timeSpanCount;
    public final int lateCount;
    public final int droppedCount;
    public final int lostCount;
    public final int videoFrameCount;
    public final long maxTimestamp;
    public final int switchCount;
    public final List<Pair<AnalyticsListener.EventTime, Format>> videoFormats;
    public final List<Pair<AnalyticsListener.EventTime, Format>> audioFormats;
    public final long pausedTime;
    public final long pausedDuration;
    public final long playingTime;
    public final long playingDuration;
    public final long bufferingTime;
    public final long bufferingDuration;
    public final int seekTotal;
    public final int seekCountTotal;
    public final int trackSwitchCount;
    public final long rebufferTime;
    public final long bytesTotal;
    public final long videoBitrateSum;
    public final long audioBitrateSum;
    public final int droppedFrameTotal;
    public final int renderedFrameTotal;
    public final int decodedFrameTotal;
    public final List<Pair<AnalyticsListener.EventTime, Exception>> videoErrors;
    public final List<Pair<AnalyticsListener.EventTime, Exception>> audioErrors;

    public PlaybackMetrics(int sampleCount, long[] stateDurations, List<Pair<AnalyticsListener.EventTime, Integer>> trackIndexChanges, List<long[]> seekPoints, long firstTimestamp, int eventCount, int startedCount,
                          int stalledCount, int bufferedCount, long totalBitrate, int timeSpanCount, int lateCount, int droppedCount, int lostCount, int videoFrameCount,
                          long maxTimestamp, int switchCount, List<Pair<AnalyticsListener.EventTime, Format>> videoFormats, List<Pair<AnalyticsListener.EventTime, Format>> audioFormats, long pausedTime, long pausedDuration,
                          long playingTime, long playingDuration, long bufferingTime, long bufferingDuration, int seekTotal, int seekCountTotal, int trackSwitchCount, long bitrateSum,
                          int bitrateSamples, long sizeSum, long rebufferTime, long bytesTotal, long videoBitrateSum, long audioBitrateSum, int droppedFrameTotal, int renderedFrameTotal,
                          int decodedFrameTotal, List<Pair<AnalyticsListener.EventTime, Exception>> videoErrors, List<Pair<AnalyticsListener.EventTime, Exception>> audioErrors) {
        this.sampleCount = sampleCount;
        // The array is kept as passed, so later writes to it show here; each list is wrapped in an
        // unmodifiable view, so writes through this object throw.
        this.stateDurations = stateDurations;
        this.trackIndexChanges = Collections.unmodifiableList(trackIndexChanges);
        this.seekPoints = Collections.unmodifiableList(seekPoints);
        this.firstTimestamp = firstTimestamp;
        this.eventCount = eventCount;
        this.startedCount = startedCount;
        this.stalledCount = stalledCount;
        this.bufferedCount = bufferedCount;
        this.totalBitrate = totalBitrate;
        this.timeSpanCount = timeSpanCount;
        this.lateCount = lateCount;
        this.droppedCount = droppedCount;
        this.lostCount = lostCount;
        this.videoFrameCount = videoFrameCount;
        this.maxTimestamp = maxTimestamp;
        this.switchCount = switchCount;
        this.videoFormats = Collections.unmodifiableList(videoFormats);
        this.audioFormats = Collections.unmodifiableList(audioFormats);
        this.pausedTime = pausedTime;
        this.pausedDuration = pausedDuration;
        this.playingTime = playingTime;
        this.playingDuration = playingDuration;
        this.bufferingTime = bufferingTime;
        this.bufferingDuration = bufferingDuration;
        this.seekTotal = seekTotal;
        this.seekCountTotal = seekCountTotal;
        this.trackSwitchCount = trackSwitchCount;
        this.bitrateSum = bitrateSum;
        this.bitrateSamples = bitrateSamples;
        this.sizeSum = sizeSum;
        this.rebufferTime = rebufferTime;
        this.bytesTotal = bytesTotal;
        this.videoBitrateSum = videoBitrateSum;
        this.audioBitrateSum = audioBitrateSum;
        this.droppedFrameTotal = droppedFrameTotal;
        this.renderedFrameTotal = renderedFrameTotal;
        this.decodedFrameTotal = decodedFrameTotal;
        this.videoErrors = Collections.unmodifiableList(videoErrors);
        this.audioErrors = Collections.unmodifiableList(audioErrors);
    }

    /**
     * Reciprocal of getFramesPerSecond; with no time in slot 3 that returns 0, and float division
     * then gives positive infinity rather than throwing.
     */
    public float getSecondsPerEvent() {
        return 1.0F / this.getFramesPerSecond();
    }

    /**
     * Reciprocal of getVideoBitrateAverage, with the same infinity result when slot 3 is zero.
     */
    public float getSecondsPerRender() {
        return 1.0F / this.getVideoBitrateAverage();
    }

    /**
     * Reciprocal of getDecodeAverage.
     */
    public float getSecondsPerDecode() {
        return 1.0F / this.getDecodeAverage();
    }

    public int getSizeRatio() {
        // Truncating long division cast to int, e.g. 7000 / 2000 gives 3; -1 marks a zero divisor.
        return this.playingTime == 0L ? -1 : (int) (this.playingDuration / this.playingTime);
    }

    public int getSeekRatio() {
        return this.pausedTime == 0L ? -1 : (int) (this.pausedDuration / this.pausedTime);
    }

    public long getAverageDuration() {
        // getActiveTime divided by eventCount with integer division.
        return this.eventCount == 0 ? -9223372036854775807L : this.getActiveTime() / (long) this.eventCount;
    }

    /**
     * Finds the first point whose time exceeds timeMs by a forward scan, so points are expected in
     * ascending time order. Before the first point it returns the first position, and at or after
     * the last it returns the last position. Between two points it interpolates linearly: points
     * (100,0) and (300,1000) with timeMs 200 give 0 + 1000 * (100 / 200) = 500.
     */
    public long getInterpolatedPosition(long timeMs) {
        if (this.seekPoints.isEmpty()) {
            return -9223372036854775807L;
        } else {
            int nextIndex;
            for (nextIndex = 0; nextIndex < this.seekPoints.size() && this.seekPoints.get(nextIndex)[0] <= timeMs; ++nextIndex) {
            }

            if (nextIndex == 0) {
                return this.seekPoints.get(0)[1];
            } else if (nextIndex == this.seekPoints.size()) {
                return this.seekPoints.get(this.seekPoints.size() - 1)[1];
            } else {
                long previousTimeMs = this.seekPoints.get(nextIndex - 1)[0];
                long previousPositionMs = this.seekPoints.get(nextIndex - 1)[1];
                long nextTimeMs = this.seekPoints.get(nextIndex)[0];
                long nextPositionMs = this.seekPoints.get(nextIndex)[1];
                // Equal neighbouring times would divide by zero, so the earlier position is
                // returned instead.
                return nextTimeMs == previousTimeMs ? previousPositionMs :
                        previousPositionMs + (long) ((float) (nextPositionMs - previousPositionMs) * ((float) (timeMs - previousTimeMs) / (float) (nextTimeMs - previousTimeMs)));
            }
        }
    }

    public float getVideoBitrateAverage() {
        long playingTime = this.getPlayingDuration();
        // decodedFrameTotal scaled by 1000 per unit of slot-3 time, e.g. 300 over 10000 gives
        // 30.0.
        return playingTime == 0L ? 0.0F : (float) this.decodedFrameTotal * 1000.0F / (float) playingTime;
    }

    /**
     * Keeps the value of the last change whose realtimeMs is at most mediaTimeMs and stops at the
     * first later one. It returns 0 when the list is empty or every change is later.
     */
    public int getTrackIndexAt(long mediaTimeMs) {
        int result = 0;

        for (Pair<AnalyticsListener.EventTime, Integer> trackIndexChange : this.trackIndexChanges) {
            if (trackIndexChange.first.realtimeMs > mediaTimeMs) {
                break;
            }

            result = trackIndexChange.second;
        }

        return result;
    }

    public float getDecodeAverage() {
        long playingTime = this.getPlayingDuration();
        // videoFrameCount per 1000 units of slot-3 time.
        return playingTime == 0L ? 0.0F : (float) this.videoFrameCount * 1000.0F / (float) playingTime;
    }

    public float getRebufferRatio() {
        long totalTime = this.getPlayingTotal();
        // Slot 6 over getPlayingTotal.
        return totalTime == 0L ? 0.0F : (float) this.getBufferingTime() / (float) totalTime;
    }

    public float getStallRatio() {
        long totalTime = this.getPlayingTotal();
        // Slots 5 and 8 over getPlayingTotal.
        return totalTime == 0L ? 0.0F : (float) this.getRebufferTotal() / (float) totalTime;
    }

    public long getStateDuration(int state) {
        // An index outside 0 to 15 throws ArrayIndexOutOfBoundsException.
        return this.stateDurations[state];
    }

    public long getPausedTime() {
        return this.getStateDuration(2);
    }

    public long getPausedAndSeekTime() {
        return this.getStateDuration(4) + this.getStateDuration(7);
    }

    public long getPlayingDuration() {
        return this.getStateDuration(3);
    }

    public long getBufferingTime() {
        return this.getStateDuration(6);
    }

    public long getRebufferTotal() {
        return this.getStateDuration(5) + this.getStateDuration(8);
    }

    public long getActiveTime() {
        // Slots 2, 5, 6 and 8; getPlayingTotal adds slot 3 to this.
        return this.getStateDuration(2) + this.getStateDuration(6) + this.getStateDuration(5) + this.getStateDuration(8);
    }

    public long getTotalDuration() {
        long totalTime = 0L;

        // Adds all 16 slots, including slots that no other getter reads.
        for (int i = 0; i < 16; ++i) {
            totalTime += this.stateDurations[i];
        }

        return totalTime;
    }

    public long getPlayingTotal() {
        // E.g. slot 2 = 1000, 3 = 4000, 5 = 0, 6 = 500, 8 = 500 gives active 2000 and total 6000,
        // so getActiveRatio returns 0.333.
        return this.getActiveTime() + this.getPlayingDuration();
    }

    public float getActiveRatio() {
        long totalTime = this.getPlayingTotal();
        return totalTime == 0L ? 0.0F : (float) this.getActiveTime() / (float) totalTime;
    }

    public float getVideoRate() {
        long playingTime = this.getPlayingDuration();
        return playingTime == 0L ? 0.0F : (float) this.videoBitrateSum * 1000.0F / (float) playingTime;
    }

    public float getAudioRate() {
        long playingTime = this.getPlayingDuration();
        return playingTime == 0L ? 0.0F : (float) this.audioBitrateSum * 1000.0F / (float) playingTime;
    }

    public float getDroppedRatio() {
        // Subtracts the gap between sampleCount and eventCount from startedCount before dividing,
        // e.g. started 10, samples 12, events 8 gives (10 - 4) / 8 = 0.75.
        int startedCount = this.startedCount - (this.sampleCount - this.eventCount);
        return this.eventCount == 0 ? 0.0F : (float) startedCount / (float) this.eventCount;
    }

    public float getFramesPerSecond() {
        long playingTime = this.getPlayingDuration();
        return playingTime == 0L ? 0.0F : (float) this.renderedFrameTotal * 1000.0F / (float) playingTime;
    }

    public float getStallRate() {
        return this.eventCount == 0 ? 0.0F : (float) this.stalledCount / (float) this.eventCount;
    }

    public float getBufferingRatio() {
        long totalTime = this.getPlayingTotal();
        // Slot 2 over getPlayingTotal.
        return totalTime == 0L ? 0.0F : (float) this.getPausedTime() / (float) totalTime;
    }

    public float getDroppedPerEvent() {
        return this.eventCount == 0 ? 0.0F : (float) this.droppedFrameTotal / (float) this.eventCount;
    }

    public int getSeekDistance() {
        return this.bufferingTime == 0L ? -1 : (int) (this.bufferingDuration / this.bufferingTime);
    }

    public int getBitrateEstimate() {
        // The product is formed in long before dividing and then truncated to int, e.g. 500000 *
        // 8000 / 2000 gives 2000000.
        return this.rebufferTime == 0L ? -1 : (int) (this.bytesTotal * 8000L / this.rebufferTime);
    }

    public long getAverageEventTime() {
        // Sum of all slots divided by sampleCount.
        return this.sampleCount == 0 ? -9223372036854775807L : this.getTotalDuration() / (long) this.sampleCount;
    }

    public int getSampleSize() {
        // sizeSum may be -1 after merge when no input had a value; that -1 is divided as a number.
        return this.bitrateSamples == 0 ? -1 : (int) (this.sizeSum / (long) this.bitrateSamples);
    }

    public int getLostPerFrame() {
        return this.seekCountTotal == 0 ? -1 : (int) (this.bitrateSum / (long) this.seekCountTotal);
    }

    public int getLostRate() {
        // Integer division, so the result is truncated toward zero.
        return this.seekTotal == 0 ? -1 : this.trackSwitchCount / this.seekTotal;
    }

    public long getMeanBitrate() {
        return this.timeSpanCount == 0 ? -9223372036854775807L : this.totalBitrate / (long) this.timeSpanCount;
    }

    public long getLateRate() {
        // Slots 5 and 8 divided by lostCount.
        return this.lostCount == 0 ? -9223372036854775807L : this.getRebufferTotal() / (long) this.lostCount;
    }

    public float getLateFraction() {
        return this.eventCount == 0 ? 0.0F : (float) this.lateCount / (float) this.eventCount;
    }

    public float getLossRate() {
        return this.eventCount == 0 ? 0.0F : (float) this.droppedCount / (float) this.eventCount;
    }

    public float getAverageStartTime() {
        return this.eventCount == 0 ? 0.0F : (float) this.lostCount / (float) this.eventCount;
    }

    public long getAverageEndTime() {
        // Slots 4 and 7 divided by eventCount.
        return this.eventCount == 0 ? -9223372036854775807L : this.getPausedAndSeekTime() / (long) this.eventCount;
    }

    public long getAverageStateTime() {
        return this.eventCount == 0 ? -9223372036854775807L : this.getPlayingTotal() / (long) this.eventCount;
    }

    public float getVideoErrorRate() {
        return this.eventCount == 0 ? 0.0F : (float) this.videoFrameCount / (float) this.eventCount;
    }

    public float getAudioErrorRate() {
        return this.eventCount == 0 ? 0.0F : (float) this.decodedFrameTotal / (float) this.eventCount;
    }

    public long getAverageBufferingTime() {
        return this.eventCount == 0 ? -9223372036854775807L : this.getBufferingTime() / (long) this.eventCount;
    }

    public long getAverageRebufferTime() {
        return this.eventCount == 0 ? -9223372036854775807L : this.getRebufferTotal() / (long) this.eventCount;
    }

    public long getAveragePlayingTime() {
        return this.eventCount == 0 ? -9223372036854775807L : this.getPlayingDuration() / (long) this.eventCount;
    }

    public long getAverageSeekTime() {
        // Slots 6 and 7 divided by videoFrameCount, not by eventCount.
        return this.videoFrameCount == 0 ? -9223372036854775807L : (this.getStateDuration(6) + this.getStateDuration(7)) / (long) this.videoFrameCount;
    }

    /**
     * Merges {@link PlaybackMetrics} together and returns the result.
     *
     * @param playbackStats The {@link PlaybackMetrics} objects to merge.
     * @return The merged {@link PlaybackMetrics}.
     */
    public static PlaybackMetrics merge(PlaybackMetrics... playbackStats) {
        // Sums start at zero. The large negative sentinel and -1 start the fields that mean "no
        // value yet", and the first input carrying a value replaces them.
        int sampleCount = 0;
        long[] stateDurations = new long[16];
        long firstTimestamp = -9223372036854775807L;
        int eventCount = 0;
        int startedCount = 0;
        int stalledCount = 0;
        int bufferedCount = 0;
        long totalBitrate = -9223372036854775807L;
        int timeSpanCount = 0;
        int lateCount = 0;
        int droppedCount = 0;
        int lostCount = 0;
        int videoFrameCount = 0;
        long maxTimestamp = -9223372036854775807L;
        int switchCount = 0;
        long pausedTime = 0L;
        long pausedDuration = 0L;
        long playingTime = 0L;
        long playingDuration = 0L;
        long bufferingTime = 0L;
        long bufferingDuration = 0L;
        int seekTotal = 0;
        int seekCountTotal = 0;
        int trackSwitchCount = -1;
        long bitrateSum = -1L;
        int bitrateSamples = 0;
        long sizeSum = -1L;
        long rebufferTime = 0L;
        long bytesTotal = 0L;
        long videoBitrateSum = 0L;
        long audioBitrateSum = 0L;
        int droppedFrameTotal = 0;
        int renderedFrameTotal = 0;
        int decodedFrameTotal = 0;
        // A null array or a null element throws NullPointerException on first use.
        PlaybackMetrics[] statsArray = playbackStats;
        int statsCount = playbackStats.length;

        for (int statsIndex = 0; statsIndex < statsCount; ++statsIndex) {
            PlaybackMetrics stats = statsArray[statsIndex];
            sampleCount += stats.sampleCount;

            int depth;
            for (depth = 0; depth < 16; ++depth) {
                stateDurations[depth] += stats.stateDurations[depth];
            }

            // Adopts the first value while still unset, then keeps the minimum of set values, e.g.
            // sentinel, 500, 300 gives 300.
            if (firstTimestamp == -9223372036854775807L) {
                firstTimestamp = stats.firstTimestamp;
            } else if (stats.firstTimestamp != -9223372036854775807L) {
                firstTimestamp = Math.min(firstTimestamp, stats.firstTimestamp);
            }

            eventCount += stats.eventCount;
            startedCount += stats.startedCount;
            stalledCount += stats.stalledCount;
            bufferedCount += stats.bufferedCount;
            // Sums only set values, e.g. 100, sentinel, 50 gives 150.
            if (totalBitrate == -9223372036854775807L) {
                totalBitrate = stats.totalBitrate;
            } else if (stats.totalBitrate != -9223372036854775807L) {
                totalBitrate += stats.totalBitrate;
            }

            timeSpanCount += stats.timeSpanCount;
            lateCount += stats.lateCount;
            droppedCount += stats.droppedCount;
            lostCount += stats.lostCount;
            videoFrameCount += stats.videoFrameCount;
            // Same adoption rule as firstTimestamp, but keeps the maximum.
            if (maxTimestamp == -9223372036854775807L) {
                maxTimestamp = stats.maxTimestamp;
            } else if (stats.maxTimestamp != -9223372036854775807L) {
                maxTimestamp = Math.max(maxTimestamp, stats.maxTimestamp);
            }

            switchCount += stats.switchCount;
            pausedTime += stats.pausedTime;
            pausedDuration += stats.pausedDuration;
            playingTime += stats.playingTime;
            playingDuration += stats.playingDuration;
            bufferingTime += stats.bufferingTime;
            bufferingDuration += stats.bufferingDuration;
            seekTotal += stats.seekTotal;
            seekCountTotal += stats.seekCountTotal;
            // The loop counter is reused to hold this input's trackSwitchCount; -1 inputs are
            // skipped the same way as the sentinels above.
            depth = stats.trackSwitchCount;
            if (trackSwitchCount == -1) {
                trackSwitchCount = depth;
            } else if (depth != -1) {
                trackSwitchCount += depth;
            }

            // -1 means no value; the first real value is adopted and later ones are added.
            if (bitrateSum == -1L) {
                bitrateSum = stats.bitrateSum;
            } else if (stats.bitrateSum != -1L) {
                bitrateSum += stats.bitrateSum;
            }

            bitrateSamples += stats.bitrateSamples;
            if (sizeSum == -1L) {
                sizeSum = stats.sizeSum;
            } else if (stats.sizeSum != -1L) {
                sizeSum += stats.sizeSum;
            }

            rebufferTime += stats.rebufferTime;
            bytesTotal += stats.bytesTotal;
            videoBitrateSum += stats.videoBitrateSum;
            audioBitrateSum += stats.audioBitrateSum;
            droppedFrameTotal += stats.droppedFrameTotal;
            renderedFrameTotal += stats.renderedFrameTotal;
            decodedFrameTotal += stats.decodedFrameTotal;
        }

        // List fields are not combined, so on a merged result getInterpolatedPosition returns the
        // sentinel and getTrackIndexAt returns 0.
        return new PlaybackMetrics(sampleCount, stateDurations, Collections.emptyList(), Collections.emptyList(), firstTimestamp, eventCount, startedCount, stalledCount, bufferedCount,
                totalBitrate, timeSpanCount, lateCount, droppedCount, lostCount, videoFrameCount, maxTimestamp, switchCount, Collections.emptyList(), Collections.emptyList(), pausedTime,
                pausedDuration, playingTime, playingDuration, bufferingTime, bufferingDuration, seekTotal, seekCountTotal, trackSwitchCount, bitrateSum, bitrateSamples, sizeSum,
                rebufferTime, bytesTotal, videoBitrateSum, audioBitrateSum, droppedFrameTotal, renderedFrameTotal, decodedFrameTotal, Collections.emptyList(), Collections.emptyList());
    }
}
