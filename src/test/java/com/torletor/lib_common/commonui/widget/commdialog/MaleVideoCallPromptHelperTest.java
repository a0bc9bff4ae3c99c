package com.torletor.lib_common.commonui.widget.commdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.torletor.lib_common.R;
import com.torletor.lib_common.commonui.utils.AppInit2ConfigHelper;
import com.torletor.lib_http.bean.AppInitConfigBean;
import com.torletor.lib_http.bean.CallResBean;
import com.torletor.lib_http.bean.RtcCallPriceCache;
import com.torletor.lib_http.bean.RtcChatPriceBean;
import com.torletor.module_login.LoginTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import unnamed.UserSession;

/** Before a man's video call: a prompt with the peer's price per minute, shown up to the configured count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaleVideoCallPromptHelperTest extends LoginTestSupport {

    @Before
    public void setUp() throws Exception {
        UserSession.putInt("localPromptMode", 1);
        UserSession.setMaleVideoCallPromptEnabled(true);
        UserSession.setMaleVideoCallPromptTimes(2);
    }

    private static CallResBean pairCount(int count) {
        return new Gson().fromJson("{\"maleVideoCallPromptPairCount\":" + count + "}", CallResBean.class);
    }

    @Test
    public void thePromptStopsAtTheLimitForThePair() {
        assertTrue(MaleVideoCallPromptHelper.INSTANCE.shouldShow(pairCount(1)));
        assertFalse(MaleVideoCallPromptHelper.INSTANCE.shouldShow(pairCount(2)));
        UserSession.setMaleVideoCallPromptTimes(0);
        assertTrue(MaleVideoCallPromptHelper.INSTANCE.shouldShow(pairCount(9)));
    }

    @Test
    public void thePromptShowsThePeersPriceAndCallingKeepsIt() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000001", "Bob", 1, 100));
        String herToken = backend.seedUser("13800000002", "Amy", 2, 0);
        backend.user(herToken).videoPrice = 30;
        String herUid = String.valueOf(backend.user(herToken).id);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<RtcChatPriceBean> confirmed = new ArrayList<>();
        assertTrue(MaleVideoCallPromptHelper.INSTANCE.showIfNeeded(activity, herUid, pairCount(0), null, null,
                price -> { confirmed.add(price); return Unit.INSTANCE; }));
        Dialog dialog = null;
        for (int i = 0; i < 100 && (dialog = ShadowDialog.getLatestDialog()) == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        TextView price = dialog.findViewById(R.id.commonVideoCallPromptPrice);
        assertEquals("30金币/分钟", price.getText().toString());
        dialog.findViewById(R.id.commonVideoCallPromptAction).performClick();
        assertEquals(1, confirmed.size());
        assertSame(confirmed.get(0), RtcCallPriceCache.INSTANCE.peek(herUid, 3));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theRulesLinkOpensTheConventionPageOfTheConfiguration() throws Exception {
        AppInit2ConfigHelper.INSTANCE.apply(new Gson().fromJson("{\"securityCommunityConventionUrl\":\""
                + backend.baseUrl() + "yhxy.html\"}", AppInitConfigBean.class));
        UserSession.setUserToken(backend.seedUser("13800000003", "Cal", 1, 100));
        String herUid = String.valueOf(backend.user(backend.seedUser("13800000004", "Eve", 2, 0)).id);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        assertTrue(MaleVideoCallPromptHelper.INSTANCE.showIfNeeded(activity, herUid, pairCount(0), null, null,
                price -> Unit.INSTANCE));
        Dialog dialog = null;
        for (int i = 0; i < 100 && (dialog = ShadowDialog.getLatestDialog()) == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        dialog.findViewById(R.id.commonVideoCallPromptConvention).performClick();
        assertEquals(backend.baseUrl() + "yhxy.html", nextStarted().getStringExtra("webLoadUrl"));
    }
}
