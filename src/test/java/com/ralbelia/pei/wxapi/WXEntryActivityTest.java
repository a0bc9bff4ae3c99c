/*
 * Tests WXEntryActivity.onResp. An ERR_OK SendAuth response passes its code to the callbacks
 * queued in WxLoginUtils.pendingCallbacks and the activity finishes. A cancelled response drops
 * the waiting callback, so a later dispatchResult reaches nobody. The main looper is idled before
 * each check.
 */
package com.ralbelia.pei.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.WxLoginUtils;

/**
 * WeChat's answer to a login request reaches the program through its own callback activity: a
 * granted request hands the code to whoever asked through WxLoginUtils, a refused one hands on
 * nothing and forgets the waiting request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WXEntryActivityTest {
    /**
     * Builds a login response with only the error code and the auth code set.
     */
    private static SendAuth.Resp resp(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return resp;
    }

    @Test
    public void grantedLoginHandsTheCodeOnAndRefusedOneDropsTheRequest() {
        List<String> codes = new ArrayList<>();
        // codes::add stands for whoever asked for the login and collects each code handed on.
        WxLoginUtils.pendingCallbacks.add(codes::add);
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        activity.onResp(resp(BaseResp.ErrCode.ERR_OK, "wx-code-1"));
        // The looper is idled so that any delivery posted to it has run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("wx-code-1"), codes);
        assertTrue(activity.isFinishing());

        WxLoginUtils.pendingCallbacks.add(codes::add);
        WXEntryActivity refused = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        refused.onResp(resp(BaseResp.ErrCode.ERR_USER_CANCEL, null));
        // A code dispatched after the refusal must not reach the dropped callback, so codes still
        // holds only the first code.
        WxLoginUtils.dispatchResult("late-code");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("wx-code-1"), codes);
    }
}
