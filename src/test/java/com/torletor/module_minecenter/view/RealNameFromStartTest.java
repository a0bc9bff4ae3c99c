package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_main.view.HomeActivity;
import com.torletor.module_minecenter.databinding.UserActAuthCenterLayBinding;
import com.torletor.module_minecenter.databinding.UserActRealNameChuanglanLivingLayBinding;
import com.torletor.module_minecenter.databinding.UserActRealNameChuanglanTipLayBinding;
import com.torletor.module_minecenter.databinding.UserFragRealAuthQuickLayBinding;
import com.torletor.module_minecenter.view.frag.RealAuthQuickFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.Store;

/** The real-name screens as a user reaches them from the auth centre, as init2 configures them for her. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RealNameFromStartTest {
    final MineCenterFromStartTest mine = new MineCenterFromStartTest();

    static Store.User woman(String phone, String name) {
        // the account her phone logs in to (a rerun in this process finds the first one, verified)
        Store.User me = StartHarness.Shared.backend.store.byMobile(phone);
        if (me == null) me = StartHarness.Shared.backend.user(StartHarness.Shared.backend.seedUser(phone, name, 0, 10));
        me.profile.remove("realNameStatus");
        me.minePageTemplateMode = "middle_age_simple"; // the template whose mine tab has the auth entry
        return me;
    }

    /** Logs her in and opens the auth centre from the mine tab. */
    AuthCenterActivity authCentre(String phone) throws Exception {
        // her login stores her phone and account type (0, a woman's)
        android.view.View tab = mine.mineTab((HomeActivity) mine.harness.loginBySms(phone, 6));
        AuthCenterActivity auth = (AuthCenterActivity) mine.tap(tab.findViewById(com.torletor.module_main.R.id.llMasAuth), "AuthCenterActivity");
        mine.harness.runLooper(2, null);
        return auth;
    }

    /** Hands a finished screen's result to the screen that started it, as Android does. */
    void handBack(Activity finished, Activity caller) throws Exception {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        mine.harness.runLooper(1, null);
    }

    @Test
    public void theLegacyChannelOpensTheOldRealPersonPage() throws Exception {
        woman("13900009120", "阿旧").realPersonVerifyProvider = "LEGACY";
        AuthCenterActivity auth = authCentre("13900009120");
        MineCenterFromStartTest.shows(mine.tap(((UserActAuthCenterLayBinding) auth.getBinding()).panelOneThirdText, "RealNameActivity"), "真人认证");
    }

    @Test
    public void herQuickRealNamePassesTheLivenessCheckAndTheBackendKeepsIt() throws Exception {
        Store.User me = woman("13900009121", "阿快");
        me.realType = 1; // the real-name step needs the real-person check passed
        me.realAuthNewAccountTypes = " 1, 0 "; // the new real-name page for women's accounts
        AuthCenterActivity auth = authCentre("13900009121");
        RealAuthNewActivity page = (RealAuthNewActivity) mine.tap(((UserActAuthCenterLayBinding) auth.getBinding()).panelTwoThirdText, "RealAuthNewActivity");
        RealAuthQuickFragment quick = null;
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) if (f instanceof RealAuthQuickFragment) quick = (RealAuthQuickFragment) f;
        UserFragRealAuthQuickLayBinding form = quick.getBinding();
        form.checkBox.setChecked(true);
        form.secondEditText.setText("王快");
        form.firstEditText.setText("110101199003071233");
        Activity tip = mine.tap(form.thirdText, "RealNameChuanglanTipActivity");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        RealNameChuanglanLivingActivity living = (RealNameChuanglanLivingActivity) mine.tap(
                ((UserActRealNameChuanglanTipLayBinding) ((RealNameChuanglanTipActivity) tip).getBinding()).b, "RealNameChuanglanLivingActivity");
        mine.harness.runLooper(2, null);
        // the liveness page's SDK reports its pass through the page's bridge (no camera or page script runs here)
        Object bridge = shadowOf(((UserActRealNameChuanglanLivingLayBinding) living.getBinding()).webView).getJavascriptInterface("AndroidBridge");
        ((RealNameChuanglanLivingActivity.JsBridge) bridge).onResult("{\"code\":\"200\",\"message\":\"认证通过\"}");
        mine.harness.runLooper(1, null);
        handBack(living, tip);
        handBack(tip, page);
        mine.harness.runLooper(3, null);
        Activity result = mine.harness.top();
        assertEquals("RealAuthResultActivity", result.getClass().getSimpleName());
        MineCenterFromStartTest.shows(result, "实名认证已通过");
        assertEquals("1", me.profile.get("realNameStatus"));
        assertEquals("王快", me.profile.get("payeeName"));
    }
}
