package com.torletor.module_minecenter.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelLazy;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_common.bean.DecorationMallPayResultEvent;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.constant.RechargeConstant;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.CommonResCallback;
import com.torletor.lib_http.bean.PayResBean;
import com.torletor.lib_http.bean.WxPayResponse;
import com.torletor.module_minecenter.R;
import com.torletor.module_minecenter.databinding.UserActDecorationMallLayBinding;
import com.torletor.module_minecenter.viewmodule.WalletViewModel;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UserSession;
import unnamed.Navigator;
import unnamed.DecorationEffectManager;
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

public final class DecorationMallActivity extends BaseBindingActivity<UserActDecorationMallLayBinding> {
    /**
     * Mall entry page. buildPageUrl adds query parameters to it, and openOutsideMall compares a
     * link's scheme, host and port against it to decide what stays in the WebView.
     */
    public static final String BASE_URL = "https://mall.example/decoration-mall/";

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    public static final Companion COMPANION = new Companion(null);
    /**
     * Set by onPageFinished and never cleared. Until it is true, pay results are shown as toasts
     * and onResume does not call the page.
     */
    public boolean pageLoaded;
    /**
     * True from the order request until the order-created or failure callback; while set, startPay
     * refuses a second payment.
     */
    public boolean payInProgress;
    /**
     * Set once an order is created and a payment app is being launched. Cleared by the pay result
     * event, a launch failure or a request failure. While set, onResume pings the page and
     * startPay refuses new payments.
     */
    public boolean resumePending;
    /**
     * Resolved on first getValue with this activity's store, its default factory and its default
     * creation extras, since no custom extras producer is passed.
     */
    public final Lazy walletViewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(WalletViewModel.class), new ViewModelStoreProducer(this), new DefaultFactoryProducer(this), new CreationExtrasProducer(null, this));
    /**
     * Order number of the current payment. Emptied when a new payment starts and filled from the
     * order response, or set to an empty string when the response has none.
     */
    public String orderNo = "";

    /**
     * Methods exposed to page JavaScript as DecorationMallBridge. JavascriptInterface methods are
     * called off the UI thread, so each one that touches views or starts activities posts its work
     * with runOnUiThread. Null strings from the page become empty strings.
     */
    public final class JsBridge {

        @JavascriptInterface
        public final void pay(String json) {
            DecorationMallActivity.this.runOnUiThread(() -> DecorationMallActivity.this.startPay(json == null ? "" : json));
        }

        @JavascriptInterface
        public final void preview(String animationUrl) {
            DecorationMallActivity.this.runOnUiThread(() -> DecorationMallActivity.this.showSpecialAnimation(animationUrl == null ? "" : animationUrl));
        }

        @JavascriptInterface
        public final void openVip() {
            DecorationMallActivity.this.runOnUiThread(() -> Navigator.INSTANCE.openVipCenter());
        }

        @JavascriptInterface
        public final void openSvip() {
            DecorationMallActivity.this.runOnUiThread(() -> DecorationMallActivity.this.startActivity(new Intent(DecorationMallActivity.this, SvipCenterActivity.class)));
        }

        @JavascriptInterface
        public final void close() {
            DecorationMallActivity.this.runOnUiThread(() -> DecorationMallActivity.this.finish());
        }

        @JavascriptInterface
        public final String userInfo() throws JSONException {
            // Runs on the bridge thread and returns a JSON string to JavaScript synchronously,
            // holding uid, userNumber, userName, avatar and sex read from UserSession.
            String info = new JSONObject().put("uid", UserSession.INSTANCE.getUid()).put("userNumber", UserSession.INSTANCE.getUserNumber()).put("userName", UserSession.INSTANCE.getUserName()).put("avatar", UserSession.INSTANCE.getAvatar()).put("sex", UserSession.INSTANCE.getSex()).toString();
            return info;
        }
    }

    private final WalletViewModel getWalletViewModel() {
        return (WalletViewModel) this.walletViewModelDelegate.getValue();
    }

    @Override
    public int initContentView() {
        return R.layout.user_act_decoration_mall_lay;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so decorationMallPayResultEvent receives
        // pay results only while the activity is alive.
        EventBus.getDefault().register(this);
        ((UserActDecorationMallLayBinding) getBinding()).imageView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                DecorationMallActivity.onBackClick(DecorationMallActivity.this, view);
            }
        });
        ((UserActDecorationMallLayBinding) getBinding()).viewLine.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                DecorationMallActivity.onMaskClick(DecorationMallActivity.this, view);
            }
        });
        setupWebView();
    }

    public static void onBackClick(DecorationMallActivity activity, View view) {
        activity.handleBackPress();
    }

    public static void onMaskClick(DecorationMallActivity activity, View view) {
        activity.hideOverlay();
    }

    @Subscribe
    public final void decorationMallPayResultEvent(DecorationMallPayResultEvent event) {
        // Accepts the event when either order number is blank or when both match. For example, an
        // event for order B is ignored while orderNo is A, but an event with an empty order number
        // is always taken. The activity's own orderNo is reported, not the event's.
        if (StringsKt.isBlank(event.getOrderNo()) || StringsKt.isBlank(this.orderNo) || Intrinsics.areEqual(event.getOrderNo(), this.orderNo)) {
            this.payInProgress = false;
            this.resumePending = false;
            notifyPayResult(event.getSuccess(), event.getMessage(), this.orderNo);
        }
    }

    public final String buildPageUrl() {
        // The s parameter is the current time in milliseconds, so each load gets a different URL.
        // The user token is read from UserSession at call time.
        String uri = Uri.parse(BASE_URL).buildUpon().appendQueryParameter("userToken", UserSession.INSTANCE.getUserToken()).appendQueryParameter("s", String.valueOf(System.currentTimeMillis())).build().toString();
        return uri;
    }

    /**
     * Handles back in priority order: first close an open animation overlay (frameLayout visible),
     * then go back in WebView history, and only then finish the activity.
     */
    public final void handleBackPress() {
        if (((UserActDecorationMallLayBinding) getBinding()).frameLayout.getVisibility() == 0) {
            hideOverlay();
        } else if (((UserActDecorationMallLayBinding) getBinding()).webView.canGoBack()) {
            ((UserActDecorationMallLayBinding) getBinding()).webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        DecorationEffectManager decorationEffectManager = DecorationEffectManager.INSTANCE;
        FrameLayout frameLayout = ((UserActDecorationMallLayBinding) getBinding()).frameLayout;
        // Effects are cleared and the bridge removed before the WebView is destroyed. Swapping in
        // a plain WebViewClient means later page callbacks no longer reach this activity's client
        // during teardown.
        decorationEffectManager.clear(frameLayout);
        ((UserActDecorationMallLayBinding) getBinding()).webView.removeJavascriptInterface("DecorationMallBridge");
        WebView webView = ((UserActDecorationMallLayBinding) getBinding()).webView;
        webView.stopLoading();
        webView.setWebViewClient(new WebViewClient());
        webView.destroy();
        // Unregistered before super.onDestroy, pairing with the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key. It is always consumed and routed to handleBackPress; other
        // keys get the default handling.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        handleBackPress();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the user returns from a payment app, waits 1200 ms and then tells the page to
        // check the pending order. Skipped if no payment is pending or the page never finished
        // loading.
        if (this.resumePending && this.pageLoaded) {
            ((UserActDecorationMallLayBinding) getBinding()).webView.postDelayed(new Runnable() {
                public final void run() {
                    DecorationMallActivity.notifyPayResume(DecorationMallActivity.this);
                }
            }, 1200L);
        }
    }

    public static void notifyPayResume(DecorationMallActivity activity) {
        // JSONObject.quote turns the order number into a JavaScript string literal, so 12A becomes
        // "12A". The page function is called only if it exists on window.
        String quote = JSONObject.quote(activity.orderNo);
        ((UserActDecorationMallLayBinding) activity.getBinding()).webView.evaluateJavascript("window.decorationMallNativePayResume && window.decorationMallNativePayResume(" + quote + ");", null);
    }

    public final void startPay(String json) {
        Object parsed;
        // Any Throwable from parsing is caught. When the result is a failure, args becomes
        // null.
        try {
            parsed = (Object) (new JSONObject(json));
        } catch (Throwable e) {
            parsed = (Object) (ResultKt.createFailure(e));
        }
        if ((parsed instanceof Result.Failure)) {
            parsed = null;
        }
        JSONObject args = (JSONObject) parsed;
        // Invalid JSON ends here, sending a failure message to the page with an empty order
        // number.
        if (args == null) {
            notifyPayResult$default(this, false, "支付参数无效", null, 4, null);
            return;
        }
        long productId = args.optLong("productId", 0);
        Long receiverUid = null;
        // receiverUid stays null unless the key is present, not JSON null and positive; values
        // such as 0 or -5 give null.
        if (args.has("receiverUid") && !args.isNull("receiverUid") && args.optLong("receiverUid") > 0) {
            receiverUid = args.optLong("receiverUid");
        }
        String payType = args.optString("payType", "WX");
        // Matched case-insensitively. "ali" or "Ali" selects Alipay; any other value, including an
        // empty string, selects WeChat. The "WX" default applies only when payType is missing.
        String upperCase = payType.toUpperCase(Locale.ROOT);
        RechargeConstant.RechargeEnum payMode;
        if (Intrinsics.areEqual(upperCase, "ALI")) {
            payMode = RechargeConstant.RechargeEnum.ALIPAY_APP;
        } else {
            payMode = RechargeConstant.RechargeEnum.WX_APP;
        }
        // Checks run in order: missing product, recharge limit, then an unfinished payment. Only
        // the last shows a toast instead of notifying the page.
        if (productId <= 0) {
            notifyPayResult$default(this, false, "请选择商城装扮", null, 4, null);
        } else if (UserSession.INSTANCE.isRechargeLimited()) {
            notifyPayResult$default(this, false, "充值已达到上限，请联系客服", null, 4, null);
        } else if (this.payInProgress || this.resumePending) {
            ToastUtils.showLong("支付正在进行，请勿重复提交");
        } else {
            // orderNo is cleared before the request, so failures reported before an order exists
            // carry an empty order number.
            this.payInProgress = true;
            this.orderNo = "";
            final RechargeConstant.RechargeEnum selectedMode = payMode;
            // The pay mode's ordinal is sent to the view model. The callback object handles the
            // created order, and the last argument handles a failed request.
            getWalletViewModel().decorationMallPay(productId, receiverUid, payMode.ordinal(), new CommonResCallback<PayResBean>() {
                // Runs on the main thread once the order exists. It stores the order number, marks
                // the payment pending, records the pay scene and reports the order, then launches
                // the chosen payment app. If Alipay is not installed, or the mode is neither
                // WeChat nor Alipay, the pending flag is cleared and a failure is sent to the
                // page.
                public static void handleOrderCreated(DecorationMallActivity activity, PayResBean bean, long orderedProductId, RechargeConstant.RechargeEnum mode) {
                    activity.payInProgress = false;
                    String orderNum = bean.getOrderNum();
                    activity.orderNo = orderNum == null ? "" : orderNum;
                    activity.resumePending = true;
                    UserSession config = UserSession.INSTANCE;
                    config.setPayScene("PAY_DECORATION_MALL");
                    config.setPayFlag(false);
                    OrderReporter.reportOrder(bean.getOrderNum(), "decoration_mall", String.valueOf(orderedProductId), mode.name());
                    switch (mode) {
                        case WX_APP:
                            // The callback reports whether WeChat could be opened; a successful
                            // launch leaves resumePending set.
                            PaymentUtils.launchWeChatPayWithCallback(WxPayResponse.convert(bean.getData()), activity, activity.orderNo, launched -> onWxPayLaunched(activity, launched));
                            return;
                        case ALIPAY_APP:
                            if (PaymentUtils.isAlipayInstalled()) {
                                PaymentUtils.payWithAlipayTag(bean.getData(), activity, activity.orderNo);
                                return;
                            }
                            activity.resumePending = false;
                            ToastUtils.showLong("您尚未安装支付宝应用");
                            activity.notifyPayResult(false, "您尚未安装支付宝应用", activity.orderNo);
                            return;
                        default:
                            activity.resumePending = false;
                            activity.notifyPayResult(false, "请选择微信或支付宝", activity.orderNo);
                            return;
                    }
                }

                // Handles only a failed launch, clearing the pending flag so a new payment can
                // start, and reports the failure with the current order number.
                public static final void onWxPayLaunched(DecorationMallActivity activity, boolean launched) {
                    if (!launched) {
                        activity.resumePending = false;
                        activity.notifyPayResult(false, "微信支付未能拉起，请稍后重试", activity.orderNo);
                    }
                }

                @Override
                public void onCommonCb(PayResBean con) {
                    DecorationMallActivity activity = DecorationMallActivity.this;
                    // Order handling is posted through ThreadExecutors.runOnMain, with the product
                    // id and pay mode captured when the request was made.
                    ThreadExecutors.runOnMain(() -> handleOrderCreated(activity, con, productId, selectedMode));
                }
            }, () -> postPayParamsFailed(this));
        }
    }

    /**
     * Failure callback for the order request. It posts the reset to the main thread and returns
     * Unit at once.
     */
    public static Unit postPayParamsFailed(DecorationMallActivity activity) {
        ThreadExecutors.runOnMain(() -> onPayParamsFailed(activity));
        return Unit.INSTANCE;
    }

    /**
     * Clears both flags so startPay accepts a new attempt, then reports the failure to the page or
     * as a toast.
     */
    public static final void onPayParamsFailed(DecorationMallActivity activity) {
        activity.payInProgress = false;
        activity.resumePending = false;
        activity.notifyPayResult(false, "支付参数获取失败，请检查网络后重试", activity.orderNo);
    }

    public final boolean handleAppUrl(String url) {
        try {
            Object obj;
            if (!StringsKt.startsWith(url, "app://", true)) {
                return false;
            }
            Object parsed;
            try {
                parsed = (Object) (Uri.parse(url));
            } catch (Throwable e) {
                parsed = (Object) (ResultKt.createFailure(e));
            }
            if ((parsed instanceof Result.Failure)) {
                parsed = null;
            }
            Uri uri = (Uri) parsed;
            if (uri == null) {
                return true;
            }
            if (StringsKt.equals(uri.getHost(), "decoration-mall-close", true)) {
                finish();
            } else if (StringsKt.equals(uri.getHost(), "show_special_animation", true)) {
                String animationUrl = uri.getQueryParameter("animation_url");
                showSpecialAnimation(animationUrl != null ? animationUrl : "");
            } else if (StringsKt.equals(uri.getHost(), "decoration-pay", true)) {
                String queryParameter = uri.getQueryParameter("order_id");
                Long receiverUid = null;
                if (queryParameter == null) {
                    queryParameter = "";
                }
                Long parsedProductId = StringsKt.toLongOrNull(queryParameter);
                long productId = parsedProductId != null ? parsedProductId.longValue() : 0;
                String queryParameter2 = uri.getQueryParameter("order_no");
                if (queryParameter2 == null) {
                    queryParameter2 = "";
                }
                Long parsedOrderNo = StringsKt.toLongOrNull(queryParameter2);
                if (parsedOrderNo != null && parsedOrderNo.longValue() > 0) {
                    receiverUid = parsedOrderNo;
                }
                JSONObject put = new JSONObject().put("productId", productId);
                if (receiverUid == null) {
                    obj = JSONObject.NULL;
                } else {
                    obj = receiverUid;
                }
                String queryParameter3 = uri.getQueryParameter("payType");
                if (queryParameter3 == null) {
                    queryParameter3 = "";
                }
                String payArgs = put.put("receiverUid", obj).put("payType", queryParameter3).toString();
                startPay(payArgs);
            } else if (StringsKt.equals(uri.getHost(), "vipcenter", true)) {
                Navigator.INSTANCE.openVipCenter();
            }
            return true;
        } catch (Throwable thrown) {
            // Checked exceptions such as JSONException from put are rethrown unchanged instead of
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stops any playing effect in the overlay before hiding both the overlay and the mask view
     * behind it.
     */
    public final void hideOverlay() {
        DecorationEffectManager decorationEffectManager = DecorationEffectManager.INSTANCE;
        FrameLayout frameLayout = ((UserActDecorationMallLayBinding) getBinding()).frameLayout;
        decorationEffectManager.clear(frameLayout);
        ((UserActDecorationMallLayBinding) getBinding()).frameLayout.setVisibility(8);
        ((UserActDecorationMallLayBinding) getBinding()).viewLine.setVisibility(8);
    }

    public final void setupWebView() {
        final WebView webView = ((UserActDecorationMallLayBinding) getBinding()).webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDisplayZoomControls(false);
        // -1 is LOAD_DEFAULT, the standard cache behaviour.
        webView.getSettings().setCacheMode(-1);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // The name must match the one passed to removeJavascriptInterface in onDestroy.
        webView.addJavascriptInterface(new JsBridge(), "DecorationMallBridge");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Set on every finished page, including later navigations. The header label
                // depends on whether the URL contains /my.html, ignoring case.
                DecorationMallActivity.this.pageLoaded = true;
                String str = "";
                if (url == null) {
                    url = str;
                }
                ((UserActDecorationMallLayBinding) DecorationMallActivity.this.getBinding()).moneyBao.setText(StringsKt.contains(url, "/my.html", true) ? "我的装扮" : "我的商城");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String str;
                Uri requestUrl;
                DecorationMallActivity decorationMallActivity = DecorationMallActivity.this;
                if (request != null && (requestUrl = request.getUrl()) != null) {
                    str = requestUrl.toString();
                } else {
                    str = null;
                }
                if (str == null) {
                    str = "";
                }
                if (decorationMallActivity.handleAppUrl(str)) {
                    return true;
                }
                return request != null && request.isForMainFrame() && decorationMallActivity.openOutsideMall(str);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DecorationMallActivity decorationMallActivity = DecorationMallActivity.this;
                String str = "";
                if (url != null) {
                    str = url;
                }
                if (decorationMallActivity.handleAppUrl(str)) {
                    return true;
                }
                // This older callback has no frame information, so every non-app link goes through
                // openOutsideMall.
                return decorationMallActivity.openOutsideMall(str);
            }
        });
        // Loaded last, after settings, bridge and client are in place, so the first page already
        // has all of them.
        webView.loadUrl(buildPageUrl());
    }

    public final void notifyPayResult(boolean success, String message, String payOrderNo) {
        // Posted to the main thread so it can be called from any thread; dispatchPayResult does
        // the work there.
        ThreadExecutors.runOnMain(() -> dispatchPayResult(this, message, success, payOrderNo));
    }

    public static void notifyPayResult$default(DecorationMallActivity activity, boolean success, String message, String payOrderNo, int mask, Object marker) {
        // When bit 4 of mask is set, the passed order number is ignored and an empty one is sent.
        // startPay always calls it with mask 4 and null.
        activity.notifyPayResult(success, message, (mask & 4) != 0 ? "" : payOrderNo);
    }

    public static void dispatchPayResult(DecorationMallActivity activity, String message, boolean success, String payOrderNo) {
        // Before the first page finishes, only the message is shown, as a toast; the success flag
        // and order number are dropped.
        if (!activity.pageLoaded) {
            KotlinUtilKt.showToast$default(message, false, 1, null);
            return;
        }
        // For example, success false, message x and order 99 give
        // window.decorationMallNativePayResult &&
        // window.decorationMallNativePayResult(false,"x","99");
        String script = "window.decorationMallNativePayResult && window.decorationMallNativePayResult(" + success + ","
                + JSONObject.quote(message) + "," + JSONObject.quote(payOrderNo) + ");";
        ((UserActDecorationMallLayBinding) activity.getBinding()).webView.evaluateJavascript(script, null);
    }

    public final void showSpecialAnimation(String url) {
        // The URL is trimmed first. Blank input only shows a toast and leaves the overlay hidden.
        String trimmed = StringsKt.trim(url).toString();
        if (StringsKt.isBlank(trimmed)) {
            KotlinUtilKt.showToast$default("动画素材暂不可用", false, 1, null);
            return;
        }
        ((UserActDecorationMallLayBinding) getBinding()).viewLine.setVisibility(0);
        ((UserActDecorationMallLayBinding) getBinding()).frameLayout.setVisibility(0);
        ((UserActDecorationMallLayBinding) getBinding()).viewLine.bringToFront();
        ((UserActDecorationMallLayBinding) getBinding()).frameLayout.bringToFront();
        // The effect type comes from the part before any query. a/b.PAG?v=2 is cut to a/b.PAG and
        // gives pag, while anything not ending in .pag, such as x.mp4, gives vap.
        String str = StringsKt.endsWith(StringsKt.substringBefore(trimmed, '?', trimmed), ".pag", true) ? "pag" : "vap";
        DecorationEffectManager decorationEffectManager = DecorationEffectManager.INSTANCE;
        FrameLayout frameLayout = ((UserActDecorationMallLayBinding) getBinding()).frameLayout;
        // When the effect finishes, onEffectFinished hides the overlay again.
        decorationEffectManager.playDecoration(this, frameLayout, trimmed, str, () -> onEffectFinished(this));
    }

    public static Unit onEffectFinished(DecorationMallActivity activity) {
        activity.hideOverlay();
        return Unit.INSTANCE;
    }

    // Keeps mall pages inside the WebView and hands other web links to the system browser
    private boolean openOutsideMall(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Links without an http or https scheme, including links with no scheme at all, return
        // true and are not loaded. So scheme is non-null below.
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return true;
        }
        Uri base = Uri.parse(BASE_URL);
        // Only a link with the same scheme, host and effective port as BASE_URL stays in the
        // WebView. The base has no explicit port and counts as 443, so an https link to the same
        // host on port 443 matches, but an http link to that host does not.
        if (scheme.equalsIgnoreCase(base.getScheme()) && base.getHost() != null
                && base.getHost().equalsIgnoreCase(uri.getHost()) && portOf(uri) == portOf(base)) {
            return false;
        }
        try {
            // Other web links open in an external app. If no app can handle them, the link is
            // dropped but still reported as handled.
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException ignored) {
        }
        return true;
    }

    private static int portOf(Uri uri) {
        // Uri.getPort returns -1 when no port is written, so the scheme default is used instead:
        // 443 for https, 80 otherwise.
        int port = uri.getPort();
        if (port != -1) {
            return port;
        }
        return "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
    }

    // Rethrows checked exceptions (e.g. from JSONObject.put) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
