package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_common.bean.DecorationMallPayResultEvent;
import com.torletor.lib_common.bean.GroupBuyPayResultEvent;
import com.torletor.lib_common.bean.PayResEvent;
import com.torletor.lib_common.bean.WalletPayCanceledEvent;
import com.torletor.lib_common.commonbase.constant.RechargeConstant;
import com.torletor.lib_common.commonui.GApplication;
import com.torletor.lib_common.commonui.panel.recharge.RechargeSuccessPopup;
import com.torletor.lib_http.bean.WxPayResponse;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Collections;
import java.util.Map;

/**
 * 支付工具类
 */
public class PaymentUtils {

    /**
     * Message.what value that payRunnable sets and resultHandler switches on; any other value
     * falls to the default branch, which only shows a short toast with the number.
     */
    public static final int ALIPAY_RESULT_WHAT = 1;
    /**
     * Scheme and host of the URI built by buildCallbackUri; parseExtParam ignores extData whose
     * scheme or host differs, so both sides depend on these constants.
     */
    public static final String SCHEME = "cdxpay";
    public static final String CALLBACK_HOST = "callback";

    public static Handler getResultHandler() {
        return resultHandler;
    }

    /**
     * Receives the Alipay result messages sent by payWithAlipayTag's background runnable, so the
     * toasts and events below run on this Handler's looper rather than on the pay thread.
     */
    public static Handler resultHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALIPAY_RESULT_WHAT:
                    // from accepts a PayResultWrapper, a bare Map or anything else, so an
                    // unexpected msg.obj still yields an empty result map, the default channel as
                    // tag and an empty order number instead of a cast failure.
                    PayResultWrapper payWrapper = PayResultWrapper.from(msg.obj);
                    AlipayResult payResult = new AlipayResult(payWrapper.resultMap);
                    String payTag = payWrapper.payTag;
                    String orderNo = payWrapper.orderNo;
                    String resultStatus = payResult.getResultStatus();

                    // Status codes map to the outcomes named in the reports: 9000 success, 6001
                    // user cancel, 8000 or 6004 processing, and every other code a technical
                    // failure, with 6002 reported as a network error.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showLong("支付成功");
                        OrderReporter.onPaySuccess();
                        RechargeSuccessPopup.markPendingByPayTag(payTag);
                        AppMonitorReporter.reportPayment(
                                "ALIPAY",
                                "success",
                                "ALIPAY_SUCCESS",
                                resultStatus,
                                payResult.getMemo(),
                                payTag
                        );
                        // Success routing: group-buy and decoration-mall tags each get their own
                        // result event carrying the order number, and every other tag gets a
                        // generic PayResEvent for the Alipay app channel.
                        boolean isDecorationMall = RechargeConstant.PayTagEnum.PAY_DECORATION_MALL.name().equals(payTag);
                        if (isGroupBuyPay(payTag)) {
                            EventBus.getDefault().post(new GroupBuyPayResultEvent(true, "支付成功", orderNo));
                        } else if (isDecorationMall) {
                            EventBus.getDefault().post(new DecorationMallPayResultEvent(true, "支付成功", orderNo));
                        } else {
                            PayResEvent payResEvent = new PayResEvent(RechargeConstant.RechargeEnum.ALIPAY_APP);
                            EventBus.getDefault().post(payResEvent);
                        }
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showLong("取消支付");
                        AppMonitorReporter.reportPayment(
                                "ALIPAY",
                                "cancel",
                                "ALIPAY_USER_CANCEL",
                                resultStatus,
                                payResult.getMemo(),
                                payTag
                        );
                        boolean isDecorationMall = RechargeConstant.PayTagEnum.PAY_DECORATION_MALL.name().equals(payTag);
                        if (isGroupBuyPay(payTag)) {
                            EventBus.getDefault().post(new GroupBuyPayResultEvent(false, "已取消支付宝支付", orderNo));
                        } else if (isDecorationMall) {
                            EventBus.getDefault().post(new DecorationMallPayResultEvent(false, "已取消支付宝支付", orderNo));
                        } else {
                            // Cancellation for other tags goes through onPayCancelled, which
                            // notifies RechargePayHelper and may also post a wallet cancel event.
                            onPayCancelled(payTag, orderNo, RechargeConstant.RechargeEnum.ALIPAY_APP);
                        }
                    } else if (TextUtils.equals(resultStatus, "8000") || TextUtils.equals(resultStatus, "6004")) {
                        ToastUtils.showLong("支付结果确认中");
                        AppMonitorReporter.reportPayment(
                                "ALIPAY",
                                "processing",
                                "ALIPAY_PROCESSING",
                                resultStatus,
                                payResult.getMemo(),
                                payTag
                        );
                        boolean isDecorationMall = RechargeConstant.PayTagEnum.PAY_DECORATION_MALL.name().equals(payTag);
                        // In the processing branch only group-buy and decoration-mall payments
                        // receive an event; other tags get the toast and report alone.
                        if (isGroupBuyPay(payTag)) {
                            EventBus.getDefault().post(new GroupBuyPayResultEvent(false, "支付宝支付结果确认中", orderNo));
                        } else if (isDecorationMall) {
                            EventBus.getDefault().post(new DecorationMallPayResultEvent(false, "支付宝支付结果确认中", orderNo));
                        }
                    } else {
                        ToastUtils.showLong("支付失败");
                        AppMonitorReporter.reportPayment(
                                "ALIPAY",
                                "technical_failure",
                                TextUtils.equals(resultStatus, "6002") ? "ALIPAY_NETWORK_ERROR" : "ALIPAY_SDK_FAILURE",
                                resultStatus,
                                payResult.getMemo(),
                                payTag
                        );
                        boolean isDecorationMall = RechargeConstant.PayTagEnum.PAY_DECORATION_MALL.name().equals(payTag);
                        // As with processing, failures produce an event only for group-buy and
                        // decoration-mall tags, both with success set to false.
                        if (isGroupBuyPay(payTag)) {
                            EventBus.getDefault().post(new GroupBuyPayResultEvent(false, "支付宝支付未完成", orderNo));
                        } else if (isDecorationMall) {
                            EventBus.getDefault().post(new DecorationMallPayResultEvent(false, "支付宝支付未完成", orderNo));
                        }
                    }
                    break;
                default:
                    ToastUtils.showShort("zfb｜" + msg.what);
                    break;
            }
        }
    };

    /**
     * Same value as getDefaultChannel, the session's pay channel; PayResultWrapper uses it as the
     * fallback tag.
     */
    public static String getDefaultPayChannel() {
        return getDefaultChannel();
    }

    public static boolean isDecorationMallPay(String payTag) {
        return isDecorationMallTag(payTag);
    }

    public static boolean isGroupBuyPay(String payTag) {
        return isGroupBuyTag(payTag);
    }

    public static String normalizeOrderNo(String orderNo) {
        return nullToEmpty(orderNo);
    }

    /**
     * Overload with an empty tag and no callback; its boolean only says whether the request was
     * scheduled, not whether WeChat accepted it.
     */
    public static boolean launchWeChatPay(WxPayResponse wxPayInfoResp, Activity activity) {
        return launchWeChatPayWithCallback(wxPayInfoResp, activity, "", null);
    }

    public static boolean launchWeChatPayWithTag(WxPayResponse wxPayInfoResp, Activity activity, String payTag) {
        return launchWeChatPayWithCallback(wxPayInfoResp, activity, payTag, null);
    }

    /**
     * Returns false synchronously for minor mode, missing fields or an unusable activity, calling
     * the callback with false in each case; true means sendWeChatRequest was scheduled, and the
     * real launch result arrives later through the callback.
     */
    public static boolean launchWeChatPayWithCallback(WxPayResponse wxPayInfoResp, Activity activity, String payTag, PayCallback callback) {
        if(MinorModeGuard.showMinorModeToast()){
            notifyCallback(callback, false);
            return false;
        }
        String channel = getDefaultChannel();
        // All six fields are required; a null response or any empty field is reported as
        // WX_INVALID_PARAMS before any SDK call. The package value and sign type are not checked
        // here.
        if (wxPayInfoResp == null
                || TextUtils.isEmpty(wxPayInfoResp.getAppId())
                || TextUtils.isEmpty(wxPayInfoResp.getPartnerId())
                || TextUtils.isEmpty(wxPayInfoResp.getPrepayId())
                || TextUtils.isEmpty(wxPayInfoResp.getNonceStr())
                || TextUtils.isEmpty(wxPayInfoResp.getTimestamp())
                || TextUtils.isEmpty(wxPayInfoResp.getSign())) {
            showToast("微信支付参数无效，请稍后重试");
            AppMonitorReporter.reportPayment(
                    "WX",
                    "technical_failure",
                    "WX_INVALID_PARAMS",
                    "INVALID_PARAMS",
                    "微信支付参数缺失",
                    channel
            );
            notifyCallback(callback, false);
            return false;
        }

        // The activity becomes the context passed to WXAPIFactory on the background thread, so a
        // null or finishing one is rejected here.
        if (activity == null || activity.isFinishing()) {
            showToast("微信支付未能拉起，请稍后重试");
            AppMonitorReporter.reportPayment(
                    "WX",
                    "technical_failure",
                    "WX_SDK_EXCEPTION",
                    "ACTIVITY_UNAVAILABLE",
                    "支付页面已关闭",
                    channel
            );
            notifyCallback(callback, false);
            return false;
        }

        // channel is read once on the caller's thread and reused in every report made during the
        // background work.
        ThreadExecutors.execute(() -> sendWeChatRequest(wxPayInfoResp, activity, payTag, channel, callback));
        return true;
    }

    /**
     * Every path below ends with one notifyCallback call, false except after an accepted sendReq.
     * It does no parameter validation of its own, so a null response surfaces as an exception
     * caught below.
     */
    public static void sendWeChatRequest(WxPayResponse wxPayInfoResp, Activity activity, String payTag, String channel, PayCallback callback) {
        if(MinorModeGuard.showMinorModeToast()){
            notifyCallback(callback, false);
            return;
        }
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, wxPayInfoResp.getAppId());
            // Checked before registerApp so a missing WeChat app is reported as a user-environment
            // issue rather than an SDK failure.
            if (!api.isWXAppInstalled()) {
                showToast("未安装微信");
                AppMonitorReporter.reportPayment(
                        "WX",
                        "user_environment",
                        "WX_NOT_INSTALLED",
                        "NOT_INSTALLED",
                        "用户设备未安装微信",
                        channel
                );
                notifyCallback(callback, false);
                return;
            }
            api.registerApp(wxPayInfoResp.getAppId());

            final PayReq request = new PayReq();
            request.appId = wxPayInfoResp.getAppId();
            request.nonceStr = wxPayInfoResp.getNonceStr();
            request.packageValue = wxPayInfoResp.getPackge();
            request.partnerId = wxPayInfoResp.getPartnerId();
            request.prepayId = wxPayInfoResp.getPrepayId();
            request.timeStamp = wxPayInfoResp.getTimestamp();
            request.sign = wxPayInfoResp.getSign();
            // signType is optional; when it is empty the PayReq keeps its own default.
            if (!TextUtils.isEmpty(wxPayInfoResp.getSignType())) {
                request.signType = wxPayInfoResp.getSignType();
            }

            // extData comes back with the payment response, where parseExtParam reads payTag and
            // orderNo from this URI.
            request.extData = buildCallbackUri(channel, payTag);

            // Checked again just before sendReq, the last point where the launch can still be
            // stopped.
            if(MinorModeGuard.showMinorModeToast()){
                notifyCallback(callback, false);
                return;
            }
            // sendReq only reports whether the SDK accepted the request; the payment outcome
            // arrives later as a PayResp.
            boolean accepted = api.sendReq(request);
            if (!accepted) {
                showToast("微信支付未能拉起，请稍后重试");
                AppMonitorReporter.reportPayment(
                        "WX",
                        "technical_failure",
                        "WX_SDK_LAUNCH_FAILED",
                        "SEND_REQ_FALSE",
                        "微信SDK未能拉起支付",
                        channel
                );
            } else {
                AppMonitorReporter.reportPayment(
                        "WX",
                        "started",
                        "WX_SDK_STARTED",
                        "SEND_REQ_TRUE",
                        "微信SDK支付已拉起",
                        channel
                );
            }
            notifyCallback(callback, accepted);
        } catch (Throwable throwable) {
            showToast("微信支付未能拉起，请稍后重试");
            AppMonitorReporter.reportPayment(
                    "WX",
                    "technical_failure",
                    "WX_SDK_EXCEPTION",
                    throwable.getClass().getSimpleName(),
                    throwable.getMessage(),
                    channel
            );
            notifyCallback(callback, false);
        }
    }

    /**
     * No-op for a null callback; otherwise the result is posted to the main thread, so callers
     * receive it there even when sendWeChatRequest runs in the background.
     */
    public static void notifyCallback(PayCallback callback, boolean result) {
        if (callback == null) {
            return;
        }
        ThreadExecutors.postOnMainThread(() -> callback.onResult(result));
    }

    public static String buildCallbackUri(String payTag, String orderNo) {
        return new Uri.Builder()
                .scheme(SCHEME)
                .authority(CALLBACK_HOST)
                .appendQueryParameter("payTag", nullToEmpty(payTag))
                .appendQueryParameter("orderNo", nullToEmpty(orderNo))
                .build()
                .toString();
    }

    /**
     * An absent or empty payTag falls back to the session's pay channel; the order number has no
     * fallback and may be empty.
     */
    public static String extractPayTag(BaseResp resp) {
        String payTag = parseExtParam(resp, "payTag");
        return TextUtils.isEmpty(payTag) ? getDefaultChannel() : payTag;
    }

    public static String extractOrderNo(BaseResp resp) {
        return parseExtParam(resp, "orderNo");
    }

    public static String parseExtParam(BaseResp resp, String key) {
        if (!(resp instanceof PayResp)) {
            return "";
        }
        String extData = ((PayResp) resp).extData;
        if (TextUtils.isEmpty(extData)) {
            return "";
        }
        try {
            Uri uri = Uri.parse(extData);
            if (!SCHEME.equals(uri.getScheme()) || !CALLBACK_HOST.equals(uri.getHost())) {
                return "";
            }
            return nullToEmpty(uri.getQueryParameter(key));
        } catch (Throwable ignored) {
            return "";
        }
    }

    public static boolean isDecorationMallTag(String payTag) {
        return RechargeConstant.PayTagEnum.PAY_DECORATION_MALL.name().equals(payTag);
    }

    public static boolean isGroupBuyTag(String payTag) {
        return RechargeConstant.PayTagEnum.PAY_GROUP_BUY.name().equals(payTag);
    }

    public static String getDefaultChannel() {
        return UserSession.INSTANCE.getPayChannel();
    }

    /**
     * 支付宝是否已经安装
     */
    public static boolean isAlipayInstalled() {
        // Checks for Alipay by asking the package manager for an activity that handles a VIEW
        // intent on the alipays scheme; null means nothing resolved.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        final ComponentName componentName = intent.resolveActivity(GApplication.getInstance().getPackageManager());
        return componentName != null;
    }

    /**
     * 支付宝支付，无订单号
     */
    public static void payWithAlipay(String orderPayRequestInfo, Activity activity) {
        payWithAlipayTag(orderPayRequestInfo, activity, "");
    }

    /**
     * 支付宝支付-传订单号
     */
    public static void payWithAlipayTag(String orderPayRequestInfo, Activity activity, String orderNo) {
        // Minor mode stops the payment silently here; unlike the WeChat path there is no callback
        // to notify.
        if(MinorModeGuard.showMinorModeToast()){
            return;
        }
        // Captured on the caller's thread and carried into the runnable for both the reports and
        // the result wrapper.
        final String channel = getDefaultChannel();
        if (!isAlipayInstalled()) {
            ToastUtils.showLong("您尚未安装支付宝应用");
            AppMonitorReporter.reportPayment(
                    "ALIPAY",
                    "user_environment",
                    "ALIPAY_NOT_INSTALLED",
                    "NOT_INSTALLED",
                    "用户设备未安装支付宝",
                    channel
            );
            return;
        }

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                if(MinorModeGuard.showMinorModeToast()){
                    return;
                }
                try {
                    PayTask alipay = new PayTask(activity);
                    // payV2 returns its result map directly, so this blocking call runs on
                    // ThreadExecutors instead of the caller's thread.
                    Map<String, String> result = alipay.payV2(orderPayRequestInfo, true);

                    Message msg = new Message();
                    msg.what = ALIPAY_RESULT_WHAT;
                    // The result reaches resultHandler inside a PayResultWrapper, so a tag and the
                    // order number travel with the status map.
                    msg.obj = new PayResultWrapper(result, channel, orderNo);
                    getResultHandler().sendMessage(msg);
                } catch (Throwable throwable) {
                    AppMonitorReporter.reportPayment(
                            "ALIPAY",
                            "technical_failure",
                            "ALIPAY_SDK_EXCEPTION",
                            throwable.getClass().getSimpleName(),
                            throwable.getMessage(),
                            channel
                    );
                    ThreadExecutors.postOnMainThread(() -> ToastUtils.showLong("支付宝支付未能拉起，请稍后重试"));
                }
            }
        };
        ThreadExecutors.execute(payRunnable);
    }

    /**
     * Carrier for one Alipay result; the constructor replaces a null map with an empty one, an
     * empty tag with the default pay channel and a null order number with "".
     */
    public static final class PayResultWrapper {
        public final Map<String, String> resultMap;
        public final String payTag;
        public final String orderNo;

        public PayResultWrapper(Map<String, String> resultMap, String payTag, String orderNo) {
            this.resultMap = resultMap == null ? Collections.emptyMap() : resultMap;
            this.payTag = TextUtils.isEmpty(payTag) ? getDefaultPayChannel() : payTag;
            this.orderNo = normalizeOrderNo(orderNo);
        }

        /**
         * A wrapper is returned as is; a raw Map is accepted through an unchecked cast with the
         * default channel and no order number; anything else, including null, yields an empty map.
         */
        public static PayResultWrapper parse(Object obj) {
            if (obj instanceof PayResultWrapper) {
                return (PayResultWrapper) obj;
            }
            if (obj instanceof Map) {
                return new PayResultWrapper((Map<String, String>) obj, getDefaultPayChannel(), "");
            }
            return new PayResultWrapper(Collections.emptyMap(), getDefaultPayChannel(), "");
        }

        public static PayResultWrapper from(Object obj) {
            return parse(obj);
        }
    }

    /**
     * RechargePayHelper is always notified; the wallet event is posted only for PAY_WALLET
     * payments that carry a non-empty order number.
     */
    public static void onPayCancelled(String payTag, String orderNo, RechargeConstant.RechargeEnum rechargeEnum) {
        RechargePayHelper.notifyPayResult(payTag, orderNo, rechargeEnum);
        boolean isWalletPay = RechargeConstant.PayTagEnum.PAY_WALLET.name().equals(payTag);
        if (isWalletPay && !TextUtils.isEmpty(orderNo)) {
            EventBus.getDefault().post(new WalletPayCanceledEvent(orderNo, rechargeEnum));
        }
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Posts to the main thread because these toasts are raised from sendWeChatRequest's background
     * work as well as from the caller's thread.
     */
    public static void showToast(String message) {
        ThreadExecutors.postOnMainThread(() -> ToastUtils.showLong(message));
    }

    /**
     * Receives the launch outcome from notifyCallback on the main thread; true only when the
     * WeChat SDK accepted the request.
     */
    public interface PayCallback {
        void onResult(boolean result);
    }

}
