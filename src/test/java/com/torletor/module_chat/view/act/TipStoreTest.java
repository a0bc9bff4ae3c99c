/*
 * Checks TipStore over Robolectric shared preferences: recording intimacy levels, saving SVIP
 * tips, and listing tips by sequence. Each test builds a store for an owner and chat id pair,
 * records values, then asserts on the list's order, levels and sequences.
 */
package com.torletor.module_chat.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The intimacy tips of a chat: which levels unlock, and in what order the tips are listed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TipStoreTest {

    /**
     * Every store shares the one "tips" preferences file, and the owner and chat ids keep them
     * apart, so chat 4 must see none of chat 3's tips.
     */
    private static TipStore store(long owner, long chat) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tips", Context.MODE_PRIVATE);
        return new TipStore(prefs, owner, chat);
    }

    @Test
    public void aJumpStoresOnlyTheNewTopLevelAndTheFirstVideoUnlockStays() {
        TipStore tips = store(12, 34);
        tips.recordLevel(5.2, 7);   // reaches 0.1, 1.0 and 5.2: level 3
        tips.recordLevel(1.0, 9);   // lower than the stored top: nothing new
        tips.recordLevel(12.0, 11); // level 4
        // Expected list from sequence 0: level 3 at sequence 7, the video unlock (level 0) also at
        // 7, then level 4 at 11; the 1.0 at sequence 9 adds no tip.
        List<TipStore.Tip> list = tips.listTips(0, false, 0);
        assertEquals(3, list.size());
        assertEquals("12:34:level:3", list.get(0).id);
        assertEquals(0, list.get(1).level);      // the video unlock, at the first level's sequence,
        assertEquals(7, list.get(1).afterSequence); // after the level of the same sequence
        assertEquals(4, list.get(2).level);
    }

    @Test
    public void theFirstSvipTipOfADateWinsAndABadDateHidesIt() {
        TipStore tips = store(1, 2);
        tips.saveSvipTip("2026-12-16", "SVIP 特权", 5);
        tips.saveSvipTip("2026-12-16", "later", 8);
        TipStore.Tip svip = tips.listTips(0, false, 0).get(0);
        // Level -1 marks the SVIP tip, and the second save for the same date leaves the first text
        // and sequence 5.
        assertEquals(-1, svip.level);
        assertEquals("SVIP 特权", svip.text);
        assertEquals(5, svip.afterSequence);
        // A date not in year-month-day form is expected to leave the list empty, earlier tip
        // included.
        tips.saveSvipTip("16/12/2026", "x", 9);
        assertTrue(tips.listTips(0, false, 0).isEmpty());
    }

    @Test
    public void onlyTipsAfterTheGivenSequenceAreListedForAnotherChat() {
        TipStore tips = store(1, 3);
        tips.recordLevel(1.0, 4);
        tips.recordLevel(36.0, 10);
        // A start of 4 drops the tip recorded at sequence 4, leaving only level 5 from 36.0 at
        // sequence 10.
        List<TipStore.Tip> later = tips.listTips(0, false, 4);
        assertEquals(1, later.size());
        assertEquals(5, later.get(0).level);
        assertTrue(store(1, 4).listTips(0, false, 0).isEmpty());
    }
}
