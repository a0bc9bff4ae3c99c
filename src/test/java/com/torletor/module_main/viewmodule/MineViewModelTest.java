package com.torletor.module_main.viewmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torletor.lib_http.bean.MineInfoResBean;
import com.torletor.lib_http.bean.SignPopBean;
import com.torletor.module_main.R;
import com.torletor.module_main.view.dialog.MineSignRewardDialog;
import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.UserSession;

/** The mine tab's data: the signed-in user's own info and coin balance, through MineViewModel and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MineViewModelTest extends LoginTestSupport {

    @Test
    public void refreshingTheMineTabLoadsTheUsersNicknameNumberAndCoins() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000091", "mine-tab", 1, 120));
        MineViewModel model = new MineViewModel();

        model.refreshAll(false);
        waitFor(() -> model.getSelfUserInfo().getValue() != null && model.getUserBalanceInfo().getValue() != null);

        MineInfoResBean info = model.getSelfUserInfo().getValue();
        assertNotNull(info);
        assertEquals("mine-tab", info.getUserName());
        assertFalse(info.getUserNumber().isEmpty());
        assertEquals(1, info.getSex());
        assertEquals(120.0, model.getUserBalanceInfo().getValue().getCoin(), 0.0);
    }

    @Test
    public void signingInFromTheMineTabGivesTheDaysCoinsOnceADayAndShowsTheReward() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000092", "signer", 1, 0));
        MineViewModel model = new MineViewModel();

        AtomicReference<SignPopBean> before = new AtomicReference<>();
        model.loadSignInfo(bean -> { before.set(bean); return kotlin.Unit.INSTANCE; });
        waitFor(() -> before.get() != null);
        assertFalse(before.get().getHasSign());
        assertEquals(0, before.get().getSignDays());

        AtomicReference<SignPopBean.SignResBean> first = new AtomicReference<>();
        boolean[] answered = new boolean[2];
        model.signInFromMine(res -> { first.set(res); answered[0] = true; return kotlin.Unit.INSTANCE; });
        waitFor(() -> answered[0]);
        assertNotNull(first.get());
        assertEquals(10, first.get().getAmount());

        // The reward dialog the mine tab shows for the result.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertTrue(MineSignRewardDialog.Companion.showIfAbsent(host.getSupportFragmentManager(), first.get()));
        host.getSupportFragmentManager().executePendingTransactions();
        MineSignRewardDialog shown = (MineSignRewardDialog) host.getSupportFragmentManager().findFragmentByTag(MineSignRewardDialog.TAG);
        assertEquals("10", ((TextView) shown.requireView().findViewById(R.id.tvRewardAmount)).getText().toString());

        // A second sign-in the same day is refused and gives nothing.
        AtomicReference<SignPopBean.SignResBean> second = new AtomicReference<>();
        model.signInFromMine(res -> { second.set(res); answered[1] = true; return kotlin.Unit.INSTANCE; });
        waitFor(() -> answered[1]);
        assertNull(second.get());

        model.refreshAll(true);
        waitFor(() -> model.getSignInfo().getValue() != null && model.getUserBalanceInfo().getValue() != null);
        assertTrue(model.getSignInfo().getValue().getHasSign());
        assertEquals(1, model.getSignInfo().getValue().getSignDays());
        assertEquals(10.0, model.getUserBalanceInfo().getValue().getCoin(), 0.0);
    }
}
