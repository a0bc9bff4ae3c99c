/*
 * Checks that the video and audio rates divide their byte sums by the playing time held in state
 * slot 3.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

/** Per-second rates are taken over the playing time. */
public class PlaybackMetricsTest {

    @Test
    public void videoAndAudioRatesReadTheirOwnSums() {
        long[] states = new long[PlaybackMetrics.STATE_COUNT];
        // States are counted in milliseconds, so 2000 in slot 3 is two seconds of playing. The
        // video sum of 4000 then gives 2000 per second, and the audio sum of 1000 gives 500.
        states[3] = 2000L;
        PlaybackMetrics m = new PlaybackMetrics(0, states, List.of(), List.of(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, List.of(), List.of(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 4000L, 1000L, 0, 0,
                0, List.of(), List.of());
        assertEquals(2000f, m.getVideoRate(), 0f);
        assertEquals(500f, m.getAudioRate(), 0f);
    }
}
