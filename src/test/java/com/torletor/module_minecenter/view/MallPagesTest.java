/*
 * Robolectric tests of the shop pages that are shown in a WebView. Each test logs in a seeded user
 * and builds one shop activity, then drives it the way its page would: through the WebViewClient's
 * URL override, through the JavaScript interface registered on the WebView, or through native
 * buttons and the pay dialog. Most tests then poll the stub backend until an order of the expected
 * kind exists for the user, and check its product id. The held-card test instead pays an order
 * itself and checks that the page refuses a second purchase. One test runs on BaseApplication, so
 * its static instance is cleared after every test.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.webkit.WebView;

import com.torletor.lib_base.cdx.base.BaseApplication;
import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Store;
import unnamed.UserSession;

/** The H5 shops of the personal centre: what the page asks for becomes an order on the server, which stays unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MallPagesTest extends LoginTestSupport {

    @After
    public void forgetApplication() {
        // The static instance would otherwise outlive the test and still point at the previous
        // test's application.
        BaseApplication.instance = null;
    }

    /**
     * Seeds a shop user, logs in with its token and returns the token, which the order lookups
     * need.
     */
    private String login(String mobile) {
        String token = backend.seedUser(mobile, "shop", 1, 0);
        UserSession.setUserToken(token);
        return token;
    }

    @Test
    @Config(application = BaseApplication.class) // what the page calls reads the program's application
    public void decorationMallLinkBuysTheProduct() throws Exception {
        String token = login("13800000301");
        DecorationMallActivity page = Robolectric.buildActivity(DecorationMallActivity.class).setup().visible().get();
        WebView web = page.getBinding().webView;
        // The mall is loaded with the user's token as a query parameter.
        assertTrue("the mall page is opened for the user", shadowOf(web).getLastLoadedUrl().contains("userToken=" + token));

        // the page's buy link: product 12 for the user himself (order_no 0), paid with Alipay
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "app://decoration-pay?order_id=12&order_no=0&payType=ali"));
        // The test waits until the order exists and payInProgress has dropped back to false, so
        // the pay step is over before its flags are read.
        waitFor(() -> MineScreens.order(backend, token, "decoration") != null && !page.payInProgress);
        Store.Order order = MineScreens.order(backend, token, "decoration");
        assertNotNull("an order was made", order);
        assertEquals("12", order.productId);
        assertFalse("without Alipay the user may try again", page.resumePending);
        page.getBinding().imageView.performClick();
        assertTrue("back leaves the mall", page.isFinishing());
    }

    @Test
    public void groupBuyBridgePaysTheTier() throws Exception {
        String token = login("13800000302");
        GroupBuyActivity page = Robolectric.buildActivity(GroupBuyActivity.class).setup().visible().get();
        WebView web = page.getBinding().webView;
        // The bridge is fetched by the name it was registered under and cast to its own class, so
        // pay can be called as the page's script would call it.
        GroupBuyActivity.JsBridge bridge = (GroupBuyActivity.JsBridge) shadowOf(web).getJavascriptInterface("GroupBuyBridge");
        // The tier code is padded with spaces, and the stored product id below is "P2", so the
        // bridge trims it.
        bridge.pay("{\"tierCode\":\" P2 \",\"paymentMode\":\"cash\",\"payType\":\"WX\"}");
        waitFor(() -> MineScreens.order(backend, token, "groupBuy") != null && !page.isPaying);
        Store.Order order = MineScreens.order(backend, token, "groupBuy");
        assertNotNull("an order was made", order);
        assertEquals("P2", order.productId);
    }

    @Test
    public void weekCardBuysTheChosenTier() throws Exception {
        String token = login("13800000303");
        WeekCardActivity page = Robolectric.buildActivity(WeekCardActivity.class).setup().visible().get();
        // weekCardDetail is filled from the server asynchronously, and the buy labels depend on
        // it.
        waitFor(() -> page.weekCardDetail != null);
        assertEquals("38元立即购买", page.getBinding().tvBuy38.getText().toString());
        assertEquals("原价68元", page.getBinding().tvOriginalPrice38.getText().toString());
        assertFalse("no card held, so no daily sign-in", page.getBinding().tvSign.isShown());

        click(page.getBinding().tvBuy38);
        // The latest dialog is the pay dialog opened by the buy tap; its tv_pay view confirms the
        // purchase.
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue("the pay dialog opens", pay != null && pay.isShowing());
        click(pay.findViewById(R.id.tv_pay));
        waitFor(() -> MineScreens.order(backend, token, "weekCard") != null);
        Store.Order order = MineScreens.order(backend, token, "weekCard");
        assertNotNull("an order was made", order);
        assertEquals("the 38 yuan card", "1", order.productId);
    }

    @Test
    public void heldWeekCardIsNotSoldAgain() throws Exception {
        String token = login("13800000304");
        // a paid 38 yuan card (orders stay unpaid here; the test pays it)
        backend.store.newOrder(backend.user(token).id, "weekCard", "1").paid = true;
        WeekCardActivity page = Robolectric.buildActivity(WeekCardActivity.class).setup().visible().get();
        waitFor(() -> page.weekCardDetail != null);
        assertEquals("已购买", page.getBinding().tvBuy38.getText().toString());
        assertEquals("本期不可购买", page.getBinding().tvBuy88.getText().toString());
        // The page stores the held card in the session as state 1 while it loads.
        assertEquals("home's recommend cards see the held card", 1, UserSession.weekCardState());

        click(page.getBinding().tvBuy88);
        // No pay dialog is made for a held card; the refusal comes as a toast instead.
        assertNull("no pay dialog", page.dialog);
        // The toast carries a custom view, so its text is searched inside that view instead of
        // read through getTextOfLatestToast.
        assertNotNull(MineScreens.findText(ShadowToast.getLatestToast().getView(), "你已购买周卡，本期结束后可再次购买"));
    }
}
