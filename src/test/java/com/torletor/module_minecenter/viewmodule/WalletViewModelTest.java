package com.torletor.module_minecenter.viewmodule;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.torletor.lib_http.bean.AccountBalanceBean;
import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.UserSession;

/** The wallet's balance, through WalletViewModel and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletViewModelTest extends LoginTestSupport {

    @Test
    public void walletShowsTheAccountBalance() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000023", "wallet", 1, 250));
        WalletViewModel model = new WalletViewModel();
        model.loadAccountBalance();
        waitFor(() -> model.getAccountInfo().getValue() != null);
        AccountBalanceBean balance = model.getAccountInfo().getValue();
        assertNotNull(balance);
        assertEquals(250.0, balance.getCoin(), 0.001);
    }
}
