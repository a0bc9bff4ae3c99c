/*
 * Feeds AuditControl hand-built control maps and reads back its state flow and its mute checks at
 * chosen local times. Every control names call CALL and record 11, and applyControl also gets the
 * expected call and record plus two long values. The tests show that a control with an older
 * server time is ignored and one for another record id is refused with an exception.
 */
package com.torletor.lib_rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A server audit control during a call: the warning notice, its countdown and the mute deadlines. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuditControlTest {
    private static final String CALL = "0123456789abcdef0123456789abcdef";
    /**
     * JUnit creates a new instance for each test method, so applied controls never carry over
     * between tests.
     */
    private final AuditControl audit = new AuditControl();

    /**
     * Builds a control whose only nonzero mute is the local 30_000 ms; both remote durations are
     * zero.
     */
    private static Map<String, Object> control(long serverTime, String text) {
        Map<String, Object> local = new HashMap<>();
        local.put("muteMillis", 30_000L);
        local.put("blackMillis", 0L);
        Map<String, Object> remote = new HashMap<>();
        remote.put("muteMillis", 0L);
        remote.put("blackMillis", 0L);
        Map<String, Object> face = new HashMap<>();
        face.put("enabled", true);
        face.put("exempt", false);
        face.put("limitEnable", true);
        face.put("sampleSeconds", 5L);
        face.put("limitMinutes", 3L);
        Map<String, Object> control = new HashMap<>();
        control.put("callId", CALL);
        control.put("recordId", 11L);
        control.put("serverTimeMillis", serverTime);
        control.put("enabled", true);
        control.put("text", text);
        control.put("noticeMillis", 10_000L);
        control.put("noticeDurationMillis", 1_500L);
        control.put("revision", 4L);
        control.put("local", local);
        control.put("remote", remote);
        control.put("face", face);
        return control;
    }

    @Test
    public void aControlShowsItsNoticeForWholeSecondsAndMutesUntilItsDeadline() {
        audit.applyControl(control(100L, "请文明通话"), CALL, 11L, 1_000L, 5_000L);
        AuditControl.Snapshot shown = audit.getStateFlow().getValue();
        assertEquals("请文明通话", shown.text);
        // noticeDurationMillis 1_500 comes out as 2 whole seconds, so the duration is rounded up,
        // not down.
        assertEquals(2L, shown.noticeSeconds);
        assertTrue(audit.isLocalMuted(30_999L));
        // The local mute holds up to but not including 31_000, which is the 1_000 passed in plus
        // muteMillis 30_000.
        assertFalse(audit.isLocalMuted(31_000L));
        assertFalse(audit.isRemoteMuted(5_000L));
    }

    @Test
    public void aControlWithoutTheRemoteSectionMutesOnlyTheLocalSide() {
        Map<String, Object> localOnly = control(100L, "请文明通话");
        localOnly.remove("remote");
        audit.applyControl(localOnly, CALL, 11L, 1_000L, 5_000L);
        assertTrue(audit.isLocalMuted(30_999L));
        assertFalse(audit.isRemoteMuted(5_000L));
    }

    @Test
    public void anOlderControlIsIgnoredAndAnotherCallsControlIsRefused() {
        audit.applyControl(control(100L, "first"), CALL, 11L, 1_000L, 1_000L);
        // Server time 99 is older than the 100 already applied, so the shown text stays "first".
        audit.applyControl(control(99L, "older"), CALL, 11L, 1_000L, 1_000L);
        assertEquals("first", audit.getStateFlow().getValue().text);
        assertThrows(IllegalStateException.class,
                () -> audit.applyControl(control(200L, "other"), CALL, 12L, 1_000L, 1_000L));
        // The refused control with server time 200 must not move lastServerTime past 100.
        assertEquals(100L, audit.lastServerTime);
    }
}
