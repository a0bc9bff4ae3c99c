/*
 * Robolectric tests of RatesSettingActivity and RatesExplainActivity. seedWoman seeds a user with
 * 0 as the third argument, sets the session token and session sex 0, and returns the store record
 * whose prices and verification the tests set. Prices show with the per-minute coin suffix, and an
 * unset price shows as "--". Picking a tier in the price dialog writes it to the server and then
 * to the page.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.MineCenterResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Store;
import unnamed.UserSession;

/** The rates page of a woman: her call prices from the server, once her real person and real name are verified. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RatesSettingActivityTest extends LoginTestSupport {

    private Store.User seedWoman(String mobile) {
        String token = backend.seedUser(mobile, "rates", 0, 0);
        UserSession.setUserToken(token);
        // The session sex is set to match the seeded user, as this page is for women.
        UserSession.setUserSex(0);
        return backend.user(token);
    }

    @Test
    public void verifiedWomanSeesHerPrices() throws Exception {
        Store.User me = seedWoman("13800000065");
        // realType 1 and a realNameStatus of "1" together make the verified case that both price
        // tests need.
        me.realType = 1;
        me.profile.put("realNameStatus", "1");
        // Voice and video get different prices, so each label can be matched to its own price.
        me.voicePrice = 30;
        me.videoPrice = 50;

        RatesSettingActivity page = Robolectric.buildActivity(RatesSettingActivity.class).setup().visible().get();
        // The prices come from the server, so the video label is polled and the voice label is
        // read once it has changed.
        waitFor(() -> "50金币/分钟".contentEquals(page.getBinding().tvVideoPrice.getText()));
        assertEquals("50金币/分钟", page.getBinding().tvVideoPrice.getText().toString());
        assertEquals("30金币/分钟", page.getBinding().tvAudioPrice.getText().toString());
        assertEquals("收费设置", ((TextView) page.findViewById(MineCenterResources.id.tv_toolbar_title)).getText().toString());
    }

    @Test
    public void verifiedWomanPicksHerVideoPriceFromTheTiers() throws Exception {
        Store.User me = seedWoman("13800000067");
        me.realType = 1;
        me.profile.put("realNameStatus", "1");
        RatesSettingActivity page = Robolectric.buildActivity(RatesSettingActivity.class).setup().visible().get();
        // With no price set, the video label reads "--" once loaded.
        waitFor(() -> "--".contentEquals(page.getBinding().tvVideoPrice.getText()));

        click(page.getBinding().layoutVideoPrice);
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        android.app.Dialog tiers = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView rows = tiers.findViewById(com.torletor.lib_common.R.id.menuRecyclerView);
        // The tier rows fill after the dialog shows, so the test waits for a first child before
        // tapping it.
        waitFor(() -> rows.getChildCount() > 0);
        click(rows.getChildAt(0));
        // The tier only counts once confirm is tapped.
        click(tiers.findViewById(com.torletor.lib_common.R.id.tvConfirm));
        waitFor(() -> me.videoPrice > 0 && "50金币/分钟".contentEquals(page.getBinding().tvVideoPrice.getText()));
        // The first tier is 50, stored as the video price and shown as "50金币/分钟".
        assertEquals("the first tier is kept", 50, me.videoPrice);
        assertEquals("50金币/分钟", page.getBinding().tvVideoPrice.getText().toString());
    }

    @Test
    public void ratesExplanationListsEachTypesTiers() throws Exception {
        // Only the user id and session are set; the explanation page needs no verification here.
        UserSession.setUserId(String.valueOf(seedWoman("13800000068").id));
        RatesExplainActivity page = Robolectric.buildActivity(RatesExplainActivity.class).setup().visible().get();
        waitFor(() -> MineScreens.findText(page.getWindow().getDecorView(), "视频通话") != null);
        assertNotNull(MineScreens.findText(page.getWindow().getDecorView(), "视频通话"));
        // The tier list includes 300 coins a minute as the top video tier.
        assertNotNull("the top video tier", MineScreens.findText(page.getWindow().getDecorView(), "300金币/分钟"));
    }

}
