/*
 * Hosts a web page in a WebView and lets the page's script start payments through a JavaScript
 * bridge, then reports each outcome back to the page. The page calls pay with a JSON string.
 * startPayment checks it, blocks overlapping payments with isPaying and awaitingPayResult, and
 * asks WalletViewModel to create an order. Its callback either completes a points payment at once
 * or launches the chosen app payment. groupBuyPayResultEvent clears the flags when a matching
 * EventBus event arrives, so the activity registers in initView and unregisters in onDestroy.
 * deliverPayResult calls a page function once the page has loaded, and shows a plain message
 * before that.
 */
package com.torletor.module_minecenter.view;

import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelLazy;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_common.bean.GroupBuyPayResultEvent;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.constant.RechargeConstant;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.CommonResCallback;
import com.torletor.lib_http.bean.PayResBean;
import com.torletor.lib_http.bean.WxPayResponse;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActGroupBuyLayBinding;
import com.torletor.module_minecenter.viewmodule.WalletViewModel;

import java.util.Locale;

import org.json.JSONObject;

import unnamed.UserSession;
import unnamed.OrderReporter;
import unnamed.PaymentUtils;
import unnamed.ThreadExecutors;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class GroupBuyActivity extends BaseBindingActivity<UserActGroupBuyLayBinding> {

    /**
     * Base page address, which buildGroupBuyUrl extends with query parameters.
     */
    public static final String GROUP_BUY_URL = "https://groupbuy.example/group-buying/";
    public static final Companion Companion = new Companion(null);
    /**
     * Creates WalletViewModel on first getValue, using the activity's store, default factory and
     * default creation extras from the three producers.
     */
    public final Lazy walletViewModelLazy;
    /**
     * True from sending an order request until its callback or failure handler runs. Together with
     * awaitingPayResult, it makes a second pay call only show a toast.
     */
    public boolean isPaying;
    public boolean awaitingPayResult;
    /**
     * Set by onPageFinished and never reset. It decides whether results go to page script or to a
     * native message.
     */
    public boolean pageLoaded;
    /**
     * Order number from the latest server reply, or empty. It filters result events and is passed
     * to the page.
     */
    public String currentOrderNo;

    public GroupBuyActivity() {
        super();
        walletViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(WalletViewModel.class), new ViewModelStoreProducer(this), new ViewModelFactoryProducer(this), new ViewModelExtrasProducer(null, this));
        currentOrderNo = "";
    }

    private final String buildGroupBuyUrl() {
        // The s parameter is the current time in milliseconds, so each load asks for a distinct
        // URL.
        Uri.Builder builder = Uri.parse("https://groupbuy.example/group-buying/").buildUpon();
        builder.appendQueryParameter("userToken", UserSession.INSTANCE.getUserToken());
        builder.appendQueryParameter("s", String.valueOf(System.currentTimeMillis()));
        return builder.build().toString();
    }

    private final WalletViewModel getWalletViewModel() {
        return (WalletViewModel) this.walletViewModelLazy.getValue();
    }

    private final void startPayment(String str) {
        Object objBox;
        // Parses the bridge argument. A parse failure, including for an empty string, becomes null
        // and is reported as invalid parameters with an empty order number.
        try {
            Result.Companion companion = Result.Companion;
            objBox = (Object) (new JSONObject(str));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            objBox = (Object) (ResultKt.createFailure(th));
        }
        if ((objBox instanceof Result.Failure)) {
            objBox = null;
        }
        JSONObject jSONObject = (JSONObject) objBox;
        if (jSONObject == null) {
            deliverPayResult$default(this, false, "支付参数无效", null, 4, null);
            return;
        }
        // tierCode is required and trimmed. groupId is null when absent or JSON null. paymentMode
        // defaults to CASH, virtualJoin to false and payType to WX.
        String strTrim = StringsKt.trim((CharSequence) jSONObject.optString("tierCode")).toString();
        Long lValueOf = (jSONObject.has("groupId") && !jSONObject.isNull("groupId")) ? Long.valueOf(jSONObject.optLong("groupId")) : null;
        String upperCase = jSONObject.optString("paymentMode", "CASH").toUpperCase(Locale.ROOT);
        boolean zOptBoolean = jSONObject.optBoolean("virtualJoin", false);
        String upperCase2 = jSONObject.optString("payType", "WX").toUpperCase(Locale.ROOT);
        // Any payType other than ALI maps to WX_APP. For example, "ali" upper-cases to ALI and
        // gives ALIPAY_APP, while "card" gives WX_APP.
        RechargeConstant.RechargeEnum rechargeEnum = Intrinsics.areEqual(upperCase2, "ALI") ? RechargeConstant.RechargeEnum.ALIPAY_APP : RechargeConstant.RechargeEnum.WX_APP;
        if (strTrim.length() == 0) {
            deliverPayResult$default(this, false, "请选择拼团档位", null, 4, null);
            return;
        }
        if (UserSession.INSTANCE.isRechargeLimitReached()) {
            deliverPayResult$default(this, false, "充值已达到上限，请联系客服", null, 4, null);
            return;
        }
        // A duplicate request only shows a toast, and the page is not called back.
        if (this.isPaying || this.awaitingPayResult) {
            ToastUtils.showLong("支付正在进行，请勿重复提交");
            return;
        }
        this.isPaying = true;
        // While this is empty, the event filter accepts events carrying any order number, until
        // the new order number arrives.
        this.currentOrderNo = "";
        // The channel is sent as the enum's ordinal. The last argument is the failure handler.
        getWalletViewModel().groupBuyPay(strTrim, lValueOf, zOptBoolean, upperCase, rechargeEnum.ordinal(), new CommonResCallback<PayResBean>() {
            private void handlePayResult(GroupBuyActivity groupBuyActivity, PayResBean payResBean, String paymentMode, String tierCode, RechargeConstant.RechargeEnum payChannel) {
                groupBuyActivity.isPaying = false;
                String orderNum = payResBean.getOrderNum();
                // A missing order number is stored as empty rather than null, because the event
                // filter and the page calls use it as a string.
                groupBuyActivity.currentOrderNo = orderNum == null ? "" : orderNum;
                // Points payments and responses without a pay type need no third-party payment
                if (!Intrinsics.areEqual(paymentMode, "POINTS") && payResBean.getPayType() != -1) {
                    // Stays set until a result event arrives, the WX_APP launch fails or the
                    // ALIPAY_APP app is missing. While set, it blocks new payments and triggers
                    // the resume call in onResume.
                    groupBuyActivity.awaitingPayResult = true;
                    UserSession appConfig = UserSession.INSTANCE;
                    appConfig.setPayScene("PAY_GROUP_BUY");
                    appConfig.setPayFlag(false);
                    // Reports the order with the content id "group_buy_" plus the tier code, and
                    // the tier with a leading P removed if present. For example, "P30" gives
                    // "group_buy_P30" and "30".
                    OrderReporter.reportOrder(payResBean.getOrderNum(), "group_buy_" + tierCode, StringsKt.removePrefix(tierCode, "P"), payChannel.name());
                    switch (payChannel) {
                        case WX_APP:
                            // The callback reports whether the payment app launched. Only a failed
                            // launch is handled here, by clearing the wait and reporting failure.
                            PaymentUtils.launchWeChatPayWithCallback(WxPayResponse.convert(payResBean.getData()), groupBuyActivity, groupBuyActivity.currentOrderNo, launched -> onWxPayLaunched(groupBuyActivity, launched));
                            return;
                        case ALIPAY_APP:
                            if (PaymentUtils.isAlipayInstalled()) {
                                PaymentUtils.payWithAlipayTag(payResBean.getData(), groupBuyActivity, groupBuyActivity.currentOrderNo);
                                return;
                            }
                            // Clearing the wait here lets the user try another channel right away.
                            groupBuyActivity.awaitingPayResult = false;
                            ToastUtils.showLong("您尚未安装支付宝应用");
                            groupBuyActivity.deliverPayResult(false, "您尚未安装支付宝应用", groupBuyActivity.currentOrderNo);
                            return;
                        default:
                            groupBuyActivity.awaitingPayResult = false;
                            groupBuyActivity.deliverPayResult(false, "请选择微信、支付宝或积分支付", groupBuyActivity.currentOrderNo);
                            return;
                    }
                }
                // Reached for POINTS payments or a pay type of -1. Success is reported at once and
                // awaitingPayResult stays false.
                groupBuyActivity.deliverPayResult(true, "积分支付成功，正在确认拼团奖励", groupBuyActivity.currentOrderNo);
            }

            private void onWxPayLaunched(GroupBuyActivity groupBuyActivity, boolean launched) {
                if (!launched) {
                    groupBuyActivity.awaitingPayResult = false;
                    groupBuyActivity.deliverPayResult(false, "微信支付未能拉起，请稍后重试", groupBuyActivity.currentOrderNo);
                }
            }

            @Override
            public void onCommonCb(PayResBean payResBean) {
                GroupBuyActivity groupBuyActivity = GroupBuyActivity.this;
                // Moves to the main thread before touching activity fields or the WebView.
                ThreadExecutors.postOnMainThread(() -> handlePayResult(groupBuyActivity, payResBean, upperCase, strTrim, rechargeEnum));
            }
        }, () -> startPayment$lambda$10(this));
    }

    /**
     * Failure handler for the order request. It clears both flags on the main thread and reports
     * failure with currentOrderNo, which is still empty because startPayment cleared it.
     */
    public static Unit startPayment$lambda$10(final GroupBuyActivity groupBuyActivity) {
        ThreadExecutors.postOnMainThread(() -> startPayment$lambda$10$lambda$9(groupBuyActivity));
        return Unit.INSTANCE;
    }

    public static final void startPayment$lambda$10$lambda$9(GroupBuyActivity groupBuyActivity) {
        groupBuyActivity.isPaying = false;
        groupBuyActivity.awaitingPayResult = false;
        groupBuyActivity.deliverPayResult(false, "支付参数获取失败，请检查网络后重试", groupBuyActivity.currentOrderNo);
    }

    // Intercepts app:// links; app://groupbuy-close closes the page
    private final boolean handleAppScheme(String str) {
        Object objBox;
        if (!StringsKt.startsWith(str, "app://", true)) {
            return false;
        }
        try {
            Result.Companion companion = Result.Companion;
            objBox = (Object) (Uri.parse(str));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            objBox = (Object) (ResultKt.createFailure(th));
        }
        if ((objBox instanceof Result.Failure)) {
            objBox = null;
        }
        Uri uri2 = (Uri) objBox;
        if (uri2 != null) {
            if (StringsKt.equals(uri2.getHost(), "groupbuy-close", true)) {
                finish();
                return true;
            }
            return true;
        }
        return true;
    }

    private final void setupWebView() {
        WebView webView = ((UserActGroupBuyLayBinding) getBinding()).webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDisplayZoomControls(false);
        // Exposed to page script as window.GroupBuyBridge, with pay and close methods.
        webView.addJavascriptInterface(new JsBridge(), "GroupBuyBridge");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView2, String url) {
                super.onPageFinished(webView2, url);
                GroupBuyActivity.this.pageLoaded = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView2, WebResourceRequest webResourceRequest) {
                boolean zHandleAppScheme;
                String string;
                GroupBuyActivity groupBuyActivity = GroupBuyActivity.this;
                Uri url = webResourceRequest != null ? webResourceRequest.getUrl() : null;
                if (url == null || (string = url.toString()) == null) {
                    string = "";
                }
                zHandleAppScheme = groupBuyActivity.handleAppScheme(string);
                return zHandleAppScheme;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView2, String str) {
                GroupBuyActivity groupBuyActivity = GroupBuyActivity.this;
                if (str == null) {
                    str = "";
                }
                return groupBuyActivity.handleAppScheme(str);
            }
        });
        // Loaded last, so the first page already has the bridge and client in place.
        webView.loadUrl(buildGroupBuyUrl());
    }

    private final void deliverPayResult(final boolean z, final String str, final String str2) {
        // Callers on any thread get the WebView call on the main thread.
        ThreadExecutors.postOnMainThread(() -> deliverPayResult$lambda$13(this, str, z, str2));
    }

    public static void deliverPayResult$default(GroupBuyActivity groupBuyActivity, boolean z, String str, String str2, int i, Object obj) {
        // Bit 4 marks the order number argument as omitted, which then defaults to empty.
        if ((i & 4) != 0) {
            str2 = "";
        }
        groupBuyActivity.deliverPayResult(z, str, str2);
    }

    public static void deliverPayResult$lambda$13(GroupBuyActivity groupBuyActivity, String str, boolean z, String str2) {
        // Before onPageFinished, the message is shown natively, because the page function may not
        // exist yet.
        if (!groupBuyActivity.pageLoaded) {
            KotlinUtilKt.showMessage$default(str, false, 1, null);
            return;
        }
        ((UserActGroupBuyLayBinding) groupBuyActivity.getBinding()).webView.evaluateJavascript("window.groupBuyNativePayResult && window.groupBuyNativePayResult(" + z + "," + JSONObject.quote(str) + "," + JSONObject.quote(str2) + ");", null);
    }

    @Subscribe
    public final void groupBuyPayResultEvent(GroupBuyPayResultEvent groupBuyPayResultEvent) {
        // The event is ignored only when both order numbers are non-blank and differ. For example,
        // event "A1" with current "B2" is dropped, while a blank event number is accepted for any
        // current order.
        if (!StringsKt.isBlank(groupBuyPayResultEvent.getOrderNo()) && !StringsKt.isBlank(this.currentOrderNo) && !Intrinsics.areEqual(groupBuyPayResultEvent.getOrderNo(), this.currentOrderNo)) {
            return;
        }
        this.isPaying = false;
        this.awaitingPayResult = false;
        deliverPayResult(groupBuyPayResultEvent.getSuccess(), groupBuyPayResultEvent.getMessage(), this.currentOrderNo);
    }

    @Override
    public int initContentView() {
        return MineCenterResources.MinecenterResourceIdsMain.user_act_group_buy_lay;
    }

    @Override
    public void initView() {
        // Must be paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setupWebView();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        WebView webView = ((UserActGroupBuyLayBinding) getBinding()).webView;
        // The bridge is removed and the client replaced before destroy, so the page can no longer
        // call pay or close, and late navigations no longer reach handleAppScheme.
        webView.removeJavascriptInterface("GroupBuyBridge");
        webView.stopLoading();
        webView.setWebViewClient(new WebViewClient());
        webView.destroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is the back key. It steps back through web history before leaving the
        // activity.
        if (i == 4 && ((UserActGroupBuyLayBinding) getBinding()).webView.canGoBack()) {
            ((UserActGroupBuyLayBinding) getBinding()).webView.goBack();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return from an app payment, the page is told to refresh after 1200 ms, but only while
        // a result is still awaited and the page has loaded.
        if (this.awaitingPayResult && this.pageLoaded) {
            ((UserActGroupBuyLayBinding) getBinding()).webView.postDelayed(() -> onResume$lambda$15(this), 1200L);
        }
    }

    public static void onResume$lambda$15(GroupBuyActivity groupBuyActivity) {
        ((UserActGroupBuyLayBinding) groupBuyActivity.getBinding()).webView.evaluateJavascript("window.groupBuyNativePayResume && window.groupBuyNativePayResume(" + JSONObject.quote(groupBuyActivity.currentOrderNo) + ");", null);
    }

    /**
     * Methods annotated with JavascriptInterface run on a WebView background thread, so each hands
     * its work to the UI thread.
     */
    public final class JsBridge {
        public JsBridge() {
        }

        @JavascriptInterface
        public final void pay(final String str) {
            final GroupBuyActivity groupBuyActivity = GroupBuyActivity.this;
            groupBuyActivity.runOnUiThread(() -> pay$lambda$0(groupBuyActivity, str));
        }

        void pay$lambda$0(GroupBuyActivity groupBuyActivity, String str) {
            // A null argument becomes an empty string, which fails parsing and yields the
            // invalid-parameters result.
            groupBuyActivity.startPayment(str != null ? str : "");
        }

        @JavascriptInterface
        public final void close() {
            final GroupBuyActivity groupBuyActivity = GroupBuyActivity.this;
            groupBuyActivity.runOnUiThread(() -> close$lambda$1(groupBuyActivity));
        }

        void close$lambda$1(GroupBuyActivity groupBuyActivity) {
            groupBuyActivity.finish();
        }
    }

    /**
     * Holds no state; it exists only as the static Companion instance.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
