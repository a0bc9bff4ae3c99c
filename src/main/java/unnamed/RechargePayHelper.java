/*
 * Launches recharge payments and, once a matching result arrives, shows a timed result dialog.
 * Callers build a PayOrder with a factory method, then requestPayment posts startPayment to the
 * main thread. That method checks the activity, releases any earlier PayWaitObserver, may create a
 * new one, and hands off to startPaymentFlow to launch the chosen pay type. notifyPayResult later
 * posts the result to the observer held in the static currentObserver, which records a deadline
 * and shows the dialog when the activity is resumed and focused. The observer is released on
 * timeout, dialog close, activity destruction, launch failure, any PayResEvent, or replacement by
 * a newer payment.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_common.bean.PayResEvent;
import com.torletor.lib_common.commonbase.constant.RechargeConstant;
import com.torletor.lib_http.bean.FirstRechargeBean;
import com.torletor.lib_http.bean.PayResBean;
import com.torletor.lib_http.bean.WalletCardResBean;
import com.torletor.lib_http.bean.WxPayResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RechargePayHelper {

    /**
     * Instance that startPayment registers with EventBus, and through which the static code calls
     * canStartPay, startPaymentFlow and isNotInCall.
     */
    public static final RechargePayHelper INSTANCE = new RechargePayHelper();

    /**
     * 支付结果弹窗的有效等待时长（3 分钟）
     */
    public static final long PAY_TIMEOUT_MS = 3 * 60 * 1000L;

    /**
     * Runs the timeout task, and the entry points post through it so they touch currentObserver
     * only from the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    //当前等待支付结果的观察者
    @Nullable
    public static PayWaitObserver currentObserver = null;

    /**
     * Describes one order with final fields; the scheme and host captured at creation let later
     * steps detect that the configuration changed after the order was placed.
     */
    public static final class PayOrder {
        public final String productId;
        public final String price;
        public final boolean firstRecharge;
        public final String scene;
        public final RechargeConstant.RechargeEnum rechargeType;
        public final PriceDisplay priceDisplay;
        public final String scheme;
        public final String host;

        public PayOrder(@NonNull String productId, @NonNull String price, boolean firstRecharge,
                        @NonNull String scene, @NonNull RechargeConstant.RechargeEnum rechargeType,
                        @Nullable PriceDisplay priceDisplay) {
            // Snapshots the current default scheme and host from UserSession, so isConfigValid
            // stays true until either default changes.
            this(productId, price, firstRecharge, scene, rechargeType, priceDisplay,
                    UserSession.INSTANCE.getDefaultScheme(), UserSession.INSTANCE.getDefaultHost());
        }

        public PayOrder(@NonNull String productId, @NonNull String price, boolean firstRecharge,
                        @NonNull String scene, @NonNull RechargeConstant.RechargeEnum rechargeType,
                        @Nullable PriceDisplay priceDisplay,
                        @NonNull String scheme, @NonNull String host) {
            this.productId = productId;
            this.price = price;
            this.firstRecharge = firstRecharge;
            this.scene = scene;
            this.rechargeType = rechargeType;
            this.priceDisplay = priceDisplay;
            this.scheme = scheme;
            this.host = host;
        }

        @Nullable
        public PriceDisplay getPriceDisplay() {
            return priceDisplay;
        }

        public boolean isFirstRecharge() {
            return firstRecharge;
        }

        @NonNull
        public String getProductId() {
            return productId;
        }

        @NonNull
        public String getScene() {
            return scene;
        }

        @NonNull
        public RechargeConstant.RechargeEnum getRechargeType() {
            return rechargeType;
        }

        @NonNull
        public String getPrice() {
            return price;
        }

        /**
         * 下单时记录的 scheme 与 host 均与当前配置一致时才有效
         */
        public boolean isConfigValid() {
            return scheme.equals(UserSession.INSTANCE.getDefaultScheme())
                    && host.equals(UserSession.INSTANCE.getDefaultHost());
        }

    }

    /**
     * 首充档位生成支付订单
     */
    public static PayOrder createFirstRechargeOrder(@NonNull FirstRechargeBean.RechargeInfoBean bean,
                                                    @NonNull RechargeConstant.RechargeEnum rechargeType) {
        // Orders for this tier are always marked first-recharge with scene PAY_FIRST; a non-null
        // PriceDisplay is one of the conditions for creating a wait observer later.
        return new PayOrder(bean.getId(), bean.getPrice(), true, "PAY_FIRST", rechargeType,
                PriceDisplay.Companion.create(bean.getPrice(), bean.getRetentionDisplay()));
    }

    /**
     * 钱包充值档位生成支付订单
     */
    public static PayOrder createWalletCardOrder(@NonNull WalletCardResBean.RechargeInfoBean bean,
                                                 @NonNull RechargeConstant.RechargeEnum rechargeType) {
        String id = bean.getId();
        String price = bean.getPrice();
        // Only a flag value of exactly 1 marks a first recharge; 0 or any other value counts as
        // not first.
        boolean firstRecharge = bean.getFirstRecharge() == 1;
        PriceDisplay.Companion companion = PriceDisplay.Companion;
        PriceDisplay priceDisplay = companion.create(bean.getPrice(), bean.getRetentionDisplay());
        // Wallet orders use scene PAY_POP, which onPayResult compares against the scene of the
        // incoming result.
        return new PayOrder(id, price, firstRecharge, "PAY_POP", rechargeType, priceDisplay);
    }

    /**
     * 支付结果事件到达后释放等待中的观察者
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paymentSucceeded(@NonNull PayResEvent event) {
        // Any PayResEvent releases the current observer without comparing order numbers, which
        // also dismisses a showing dialog and cancels the timeout.
        if (currentObserver != null) {
            currentObserver.release();
        }
    }

    /**
     * 切到主线程发起支付
     */
    public static void requestPayment(@NonNull FragmentActivity activity, @NonNull PayOrder payOrder,
                                      @NonNull PayResBean payBean, @NonNull Runnable onFinish) {
        mainHandler.post(() -> startPayment(activity, payOrder, payBean, onFinish));
    }

    /**
     * 发起支付拉起调用：
     * - 拉起成功时执行 onFinish
     * - 拉起失败（未安装APP、Activity不可用）时释放本次创建的等待观察者
     */
    public static void startPayment(@NonNull FragmentActivity activity, @NonNull PayOrder payOrder,
                                    @NonNull PayResBean payBean, @NonNull Runnable onFinish) {
        // A failed check returns without calling onFinish. startPaymentFlow repeats the same
        // check, which also covers the dialog's retry path that enters there directly.
        if (!INSTANCE.canStartPay(activity, payOrder)) return;

        String data = payBean.getData();
        // Blank or missing pay data also ends the call here, before any observer is touched or
        // created.
        if (data == null || StringsKt.isBlank(data)) return;

        // Registration happens lazily on the first payment; the check matters because EventBus
        // throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(INSTANCE)) {
            EventBus.getDefault().register(INSTANCE);
        }

        PayWaitObserver observer = null;
        // Only one payment is awaited at a time. Releasing the previous observer also clears
        // currentObserver, because that slot still points at it.
        PayWaitObserver previous = currentObserver;
        if (previous != null) {
            previous.release();
        }

        //在通话页中不创建支付等待观察者
        boolean shouldIgnore = INSTANCE.isNotInCall(activity);
        // An observer is created only when the activity is not a call screen, the order number is
        // non-blank and the order has a PriceDisplay. Otherwise currentObserver stays null after
        // the release above, and no result dialog can follow.
        String orderNum = payBean.getOrderNum();
        if (shouldIgnore && orderNum != null && !StringsKt.isBlank(orderNum)
                && payOrder.getPriceDisplay() != null) {
            PayOrder order = payOrder;
            PayResBean payResBean = payBean;
            // The constructor attaches the observer to the activity lifecycle and window focus, so
            // it stays attached until release runs.
            observer = new PayWaitObserver(activity, order, payResBean);
            currentObserver = observer;
        }

        // Captures only the observer made by this call, so a launch failure releases that observer
        // and never one created later.
        final PayWaitObserver finalObserver = observer;
        // On success, onFinish runs and the observer keeps waiting; on failure, the observer is
        // released and onFinish is skipped.
        INSTANCE.startPaymentFlow(activity, payOrder, payBean, success -> {
            if (success) {
                onFinish.run();
                return Unit.INSTANCE;
            } else {
                if (finalObserver != null) {
                    finalObserver.release();
                }
                return Unit.INSTANCE;
            }
        });
    }


    /**
     * Called before launching and again inside startPaymentFlow. MinorModeGuard.showMinorModeToast
     * is reached only after the other three checks pass, and a true result from it blocks the
     * payment.
     */
    public final boolean canStartPay(FragmentActivity activity, PayOrder payOrder){
        //activity 状态正常
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        //订单配置正常
        if (!payOrder.isConfigValid()) {
            return false;
        }
        //必须是RESUMED状态
        if (!activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return false;
        }
        //未成年模式下禁止支付
        if (MinorModeGuard.showMinorModeToast()) {
            return false;
        }
        return true;
    }

    /**
     * 调起三方支付（微信或支付宝），回调表示拉起结果：
     * - true：拉起成功
     * - false：拉起失败（未安装APP、Activity不可用）
     */
    public final void startPaymentFlow(@NonNull FragmentActivity activity, @NonNull PayOrder payOrder,
                                       @NonNull PayResBean payBean, @NonNull Function1<? super Boolean, Unit> onLaunched) {

        // A failed check counts as a launch failure, so startPayment's callback releases its
        // observer.
        if (!canStartPay(activity, payOrder)) {
            onLaunched.invoke(false);
            return;
        }

        // ALIPAY_APP needs the app installed; otherwise a toast is shown and failure is reported
        // before anything is reported or stored.
        if (payOrder.getRechargeType() == RechargeConstant.RechargeEnum.ALIPAY_APP
                && !PaymentUtils.isAlipayInstalled()) {
            ToastUtils.showLong("您尚未安装支付宝应用");
            onLaunched.invoke(false);
            return;
        }

        // 上报发起的支付订单
        OrderReporter.report(payBean.getOrderNum(), payOrder.getProductId(),
                payOrder.getPrice(), payOrder.getRechargeType().name());
        //记录支付场景与是否首充
        UserSession.INSTANCE.setScene(payOrder.getScene());
        // The scene and first-recharge flag are stored on UserSession before the launch, replacing
        // the values of any earlier order.
        UserSession.INSTANCE.setFirstRecharge(payOrder.isFirstRecharge());

        // WX_APP reports the launch result through the pay utility's callback. ALIPAY_APP reports
        // success right after the call. Every other type fails without launching anything.
        switch (payOrder.getRechargeType()) {
            case WX_APP:
                PaymentUtils.launchWeChatPayWithCallback(
                        WxPayResponse.convert(payBean.getData()),
                        activity,
                        payBean.getOrderNum(),
                        success -> invokeCallback(onLaunched, success)
                );
                break;
            case ALIPAY_APP:
                PaymentUtils.payWithAlipayTag(payBean.getData(), activity, payBean.getOrderNum());
                // 支付宝调起后即视为拉起成功
                onLaunched.invoke(true);
                break;
            default:
                // A type without a launcher counts as a failed launch, which releases any observer
                // made for it.
                onLaunched.invoke(false);
                break;
        }
    }

    /**
     * Passes the launch result to onLaunched unchanged.
     */
    public static void invokeCallback(@NonNull Function1<? super Boolean, Unit> onLaunched, boolean success) {
        onLaunched.invoke(success);
    }

    /**
     * 切到主线程分发支付结果
     */
    public static void notifyPayResult(@NonNull String scene, @NonNull String orderNo,
                                       @NonNull RechargeConstant.RechargeEnum payType) {
        mainHandler.post(() -> dispatchPayResult(scene, orderNo, payType));
    }

    /**
     * Does nothing when no observer is waiting; otherwise the observer itself filters the result
     * by order number, scene and type.
     */
    public static void dispatchPayResult(@NonNull String scene, @NonNull String orderNo,
                                         @NonNull RechargeConstant.RechargeEnum payType) {
        if (currentObserver != null) {
            currentObserver.onPayResult(scene, orderNo, payType);
        }
    }


    //当前 Activity 不是通话页
    public final boolean isNotInCall(FragmentActivity activity) {
        // Walks the activity's class and each superclass and returns false at the first one with
        // the hard-coded call base class name, so subclasses of that base also count as call
        // screens. Matching by name needs no compile-time reference to that class.
        Class<?> clazz = activity.getClass();
        while (clazz != null) {
            if (Intrinsics.areEqual(clazz.getName(), "com.tencent.qcloud.tuikit.tuicallkit.base.BaseCallActivity")) {
                return false;
            }
            clazz = clazz.getSuperclass();
        }
        return true;
    }


    /**
     * Waits for the result of one payment, then shows its dialog once the activity can display it.
     * Lifecycle and window-focus callbacks retry the display. release can be called repeatedly,
     * because later calls find nothing left to undo.
     */
    public static final class PayWaitObserver implements DefaultLifecycleObserver, ViewTreeObserver.OnWindowFocusChangeListener {

        public final FragmentActivity activity;
        public final PayOrder payOrder;
        public final PayResBean payBean;

        //等待态状态，等待支付回调
        public boolean pending;
        //标记结果已出现，等待展示结果弹窗
        public boolean needsDialog;
        /**
         * Absolute elapsedRealtime deadline, set when the result arrives; elapsedRealtime keeps
         * counting in deep sleep and ignores wall-clock changes.
         */
        public long deadlineMs;

        /**
         * Dialog currently shown, or null; release dismisses it.
         */
        public PayWaitDialog dialog = null;

        /**
         * Posted in onPayResult so the observer releases itself when the deadline passes, even if
         * the dialog was never shown.
         */
        public final Runnable timeoutTask = () -> release();

        public PayWaitObserver(FragmentActivity activity, PayOrder payOrder, PayResBean payBean) {
            this.activity = activity;
            this.payOrder = payOrder;
            this.payBean = payBean;
            // pending starts true, so onPayResult accepts one matching result.
            this.pending = true;

            // If the activity is already started, Lifecycle replays events to the new observer at
            // once. onResume may therefore run here and post tryShowDialog, which returns early
            // because needsDialog is still false.
            activity.getLifecycle().addObserver(this);
            activity.getWindow().getDecorView().getViewTreeObserver().addOnWindowFocusChangeListener(this);
        }

        public FragmentActivity getActivity() {
            return activity;
        }

        public PayOrder getPayOrder() {
            return payOrder;
        }

        public PayResBean getPayBean() {
            return payBean;
        }

        public void onPayResult(@NonNull String scene, @NonNull String orderNo,
                                @NonNull RechargeConstant.RechargeEnum payType) {
            // Only the first matching result is handled, since pending becomes false after it and
            // release also clears it.
            if (!pending) return;

            // Results for another order number, scene or pay type are ignored and leave the
            // observer waiting.
            if (!Intrinsics.areEqual(orderNo, payBean.getOrderNum())
                    || !Intrinsics.areEqual(scene, payOrder.getScene())
                    || payType != payOrder.getRechargeType()) return;

            // A result for an order placed under a different scheme or host ends the wait without
            // a dialog.
            if (!payOrder.isConfigValid()) {
                release();
                return;
            }

            pending = false;
            needsDialog = true;
            // Example: a result arriving at elapsed 1,000,000 ms gives a deadline of 1,180,000 ms,
            // and the timeout task fires about 180,000 ms later.
            deadlineMs = SystemClock.elapsedRealtime() + PAY_TIMEOUT_MS;

            mainHandler.postDelayed(timeoutTask, PAY_TIMEOUT_MS);
            // If the activity cannot show the dialog now, needsDialog stays true, and onResume or
            // a regained focus retries.
            tryShowDialog();
        }

        public void release() {
            // The static slot is cleared only if it still holds this observer, so releasing an old
            // observer cannot drop a newer payment's observer.
            if (currentObserver == this) {
                currentObserver = null;
            }
            needsDialog = false;
            pending = false;
            mainHandler.removeCallbacks(timeoutTask);
            // Detaching from the lifecycle and focus stops further calls to tryShowDialog from
            // these sources.
            activity.getLifecycle().removeObserver(this);

            ViewTreeObserver viewTreeObserver = activity.getWindow().getDecorView().getViewTreeObserver();
            // ViewTreeObserver throws IllegalStateException when used after it dies, so a dead one
            // is skipped.
            ViewTreeObserver target = !viewTreeObserver.isAlive() ? null : viewTreeObserver;
            if (target != null) {
                target.removeOnWindowFocusChangeListener(this);
            }
            // The field is cleared before dismiss, so a release reached again from the dialog's
            // close callback finds no dialog to dismiss.
            PayWaitDialog toClose = dialog;
            dialog = null;
            if (toClose != null) {
                toClose.dismiss();
            }
        }

        public void tryShowDialog() {
            // A replaced observer never shows a dialog, and without a pending result there is
            // nothing to show.
            if (currentObserver != this || !needsDialog) {
                return;
            }

            // Conditions that cannot recover end the wait. Focus and resume state, which may
            // recover, just return and leave the next callback to retry.
            if (activity.isFinishing() || activity.isDestroyed()
                    || !payOrder.isConfigValid() || !INSTANCE.isNotInCall(activity)) {
                release();
                return;
            }
            // At or after the deadline the result is stale, so the wait ends without a dialog.
            if (SystemClock.elapsedRealtime() >= deadlineMs) {
                release();
                return;
            }
            if (!activity.hasWindowFocus()) return;
            // 仅 RESUMED 状态的 Activity 才弹窗
            if (!activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) return;
            PriceDisplay priceDisplay = payOrder.getPriceDisplay();
            // Without a PriceDisplay nothing is shown, and needsDialog stays true.
            if (priceDisplay == null) return;

            // Cleared before the dialog is built, so later focus or resume callbacks cannot create
            // a second one.
            needsDialog = false;
            PayWaitDialog created = new PayWaitDialog(activity, priceDisplay, deadlineMs,
                    () -> {
                        // 仍在有效期内时重新发起支付
                        if (SystemClock.elapsedRealtime() < deadlineMs) {
                            // The retry relaunches with the same order and pay data and ignores
                            // the launch result; after the deadline the retry does nothing.
                            INSTANCE.startPaymentFlow(activity, payOrder, payBean, success -> Unit.INSTANCE);
                        }
                        return Unit.INSTANCE;
                    },
                    () -> {
                        release();
                        return Unit.INSTANCE;
                    });
            created.show();
            // Stored so release can dismiss it.
            dialog = created;
        }

        /**
         * Posted rather than run inline, so the check runs after this lifecycle callback returns.
         */
        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            //Activity 恢复展示时尝试补弹结果弹窗
            mainHandler.post(() -> tryShowDialog());
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            // Destruction always ends the wait, removing the listeners that reference the
            // activity.
            release();
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            // 窗口重新获得焦点时尝试弹窗
            if (hasFocus) {
                mainHandler.post(() -> tryShowDialog());
            }
        }
    }

}
