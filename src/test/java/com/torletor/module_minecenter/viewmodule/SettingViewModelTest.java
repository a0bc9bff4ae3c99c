package com.torletor.module_minecenter.viewmodule;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torletor.lib_http.bean.BindInfoBean;
import com.torletor.lib_http.bean.RtcMyPriceBean;
import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.UserSession;

/** The settings jobs of the personal centre, through SettingViewModel and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingViewModelTest extends LoginTestSupport {

    @Test
    public void ratesSettingSavesThePriceThatIsReadBack() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000021", "rates", 0, 100));
        SettingViewModel model = new SettingViewModel();
        AtomicBoolean saved = new AtomicBoolean();
        model.videoChatPriceSet(60, 3, () -> saved.set(true));
        waitFor(saved::get);
        assertTrue(saved.get());

        AtomicReference<RtcMyPriceBean> price = new AtomicReference<>();
        model.videoChatMyPrice(price::set);
        waitFor(() -> price.get() != null);
        assertEquals(60, price.get().getVideoPrice());
    }

    @Test
    public void accountBindingShowsTheBoundMobile() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000022", "bind", 1, 0));
        AtomicReference<BindInfoBean> info = new AtomicReference<>();
        new SettingViewModel().getBindInfo(info::set);
        waitFor(() -> info.get() != null);
        assertEquals("13800000022", info.get().getMobile());
    }
}
