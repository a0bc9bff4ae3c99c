/*
 * Gives ProcessExitTracker a marker for the previous process and a list of OS exit records, then
 * checks the report. It reports the newest exit of the marked pid that falls between the marker's
 * time and now, with its reason and subreason. Without such an exit, the source is the passed
 * reason when that reason is known, and NO_MATCH otherwise. It also covers tag classification and
 * the refusal of an invalid marker.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** The previous-process report that ProcessExitEvidence builds from the OS exit records. */
public class ProcessExitTrackerTest {

    /**
     * A 32-character hex value, used for both hex fields of every marker here.
     */
    private static final String HEX = "0123456789abcdef0123456789abcdef";
    private static final ProcessExitTracker TRACKER = ProcessExitTracker.INSTANCE;

    @Test
    public void theNewestExitOfTheMarkedPidInsideTheWindowIsReported() {
        // The marker holds pid 42 and time 1000; each report is made with now at 5000.
        ProcessExitTracker.ProcessMarker marker = new ProcessExitTracker.ProcessMarker(7L, HEX, 42, HEX, 1_000L);
        // Only the exit at 2000 is for pid 42 and falls inside 1000..5000. It is the one reported,
        // with its subreason taken from the classified "[OOM KILL]" tag.
        String report = TRACKER.describePreviousProcess(marker, Arrays.asList(
                new ProcessExitTracker.ProcessExit(42, 500L, 4, 0, 100, 1L, 1L, "FORCE_STOP"),   // before the marker
                new ProcessExitTracker.ProcessExit(42, 2_000L, 3, 0, 100, 1L, 1L,
                        TRACKER.classifyDescription("[OOM KILL] pid 42")),
                new ProcessExitTracker.ProcessExit(41, 2_500L, 6, 0, 100, 1L, 1L, "ANR"),        // other pid
                new ProcessExitTracker.ProcessExit(42, 9_000L, 6, 0, 100, 1L, 1L, "ANR")),       // after now
                5_000L, "NO_MATCH");
        assertTrue(report, report.contains("source=OS_EXIT"));
        assertTrue(report, report.contains("exitAtMillis=2000 exitReason=LOW_MEMORY"));
        assertTrue(report, report.contains("exitSubreason=OOM_KILL"));
    }

    @Test
    public void withoutAMatchOnlyTheKnownUnavailableReasonsAreEchoed() {
        ProcessExitTracker.ProcessMarker marker = new ProcessExitTracker.ProcessMarker(7L, HEX, 42, HEX, 1_000L);
        // QUERY_FAILED is a known reason, so it becomes the source, with the pid, the call start
        // and UNKNOWN as the reason. An unknown text such as "whatever" falls back to NO_MATCH.
        assertTrue(TRACKER.describePreviousProcess(marker, Collections.emptyList(), 5_000L, "QUERY_FAILED")
                .contains("source=QUERY_FAILED previousPid=42 callStartedAtMillis=1000 exitReason=UNKNOWN"));
        assertTrue(TRACKER.describePreviousProcess(marker, Collections.emptyList(), 5_000L, "whatever")
                .contains("source=NO_MATCH"));
    }

    @Test
    public void onlyAnUppercaseLeadingTagIsClassified() {
        // The tag must be uppercase and known: the lowercase tag and an unknown uppercase tag both
        // give UNCLASSIFIED, and null gives UNAVAILABLE.
        assertEquals("UNCLASSIFIED", TRACKER.classifyDescription("[oom kill] pid 42"));
        assertEquals("UNCLASSIFIED", TRACKER.classifyDescription("[SOMETHING] x"));
        assertEquals("UNAVAILABLE", TRACKER.classifyDescription(null));
    }

    @Test(expected = IllegalArgumentException.class)
    public void anInvalidMarkerIsRefused() {
        // This marker differs from the valid ones only by 0 in its first field, and that alone is
        // enough to throw.
        TRACKER.describePreviousProcess(new ProcessExitTracker.ProcessMarker(0L, HEX, 42, HEX, 1_000L),
                Collections.emptyList(), 5_000L, "NO_MATCH");
    }
}
