package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.ralbelia.pei.StartHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import stubs.backend.Store;

/** The week card's daily sign-in: a held card's day gives its reward once. */
@RunWith(StartHarness.Runner.class)
public class WeekCardSignTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void aHeldCardSignsForTodaysRewardOnce() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13900000472", "阿周", 1, 10);
        Store.User me = StartHarness.Shared.backend.user(token);
        // orders stay unpaid here: the test gives the user a 38 yuan card that began yesterday
        Store.WeekCard card = new Store.WeekCard();
        card.configId = 1;
        card.startDay = LocalDate.now().toEpochDay() - 1;
        StartHarness.Shared.backend.store.weekCards.put(me.id, card);
        double coins = me.coin;

        WeekCardActivity page = (WeekCardActivity) harness.open(token, "/usercenter/WeekCardActivity", 3);
        TextView sign = page.getBinding().tvSign;
        assertEquals("周卡第2天，今日可签到领取", page.getBinding().tvSignText.getText().toString());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        sign.performClick();
        harness.runLooper(2, null);
        assertNotNull("the reward shows", MineScreens.findText(ShadowToast.getLatestToast().getView(), "周卡第2天奖励已领取：金币55、聊天卡2张"));
        assertEquals(coins + 55, me.coin, 0);
        assertFalse("today's reward is taken", sign.isEnabled());
        assertEquals("已处理", sign.getText().toString());

        // the page's own sign link asks again the same day: the server refuses
        page.handleAppUrl("app://weekcard-sign");
        harness.runLooper(2, null);
        assertNotNull(MineScreens.findText(ShadowToast.getLatestToast().getView(), "今日奖励已领取"));
        assertEquals(coins + 55, me.coin, 0);
    }
}
