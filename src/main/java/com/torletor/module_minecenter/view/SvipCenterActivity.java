/*
 * Runs the SVIP purchase screen: it shows membership status, the cards that can be bought, a
 * promotional countdown and a benefits list, and starts WeChat or Alipay payment for the selected
 * card. WalletViewModel's loadSvipRechargeConf fills the svip conf LiveData, and its observer
 * onCardLoaded updates the status, the adapter and the buy button. A purchase runs onBuyClick,
 * showPayDialog, requestPay and PayResultCallback, then postWxPay or postAlipayPay, which move to
 * the main thread before opening the payment app. initView registers for EventBus events and
 * onDestroy unregisters, cancels the countdown and dismisses any open dialog.
 */
package com.torletor.module_minecenter.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_common.bean.PayResEvent;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.constant.RechargeConstant;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.BusinessPresentationStore;
import com.torletor.lib_common.commonui.utils.BusinessPresentationViews;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_http.bean.BusinessPresentationBean;
import com.torletor.lib_http.bean.PayResBean;
import com.torletor.lib_http.bean.SvipRechargeCardResBean;
import com.torletor.lib_http.bean.VipRechargeCardResBean;
import com.torletor.lib_http.bean.WxPayResponse;
import com.torletor.lib_resources.R;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.adapter.SvipCenterAdapter;
import com.torletor.module_minecenter.databinding.UserActSvipCenterLayBinding;
import com.torletor.module_minecenter.utils.MembershipBenefitsView;
import com.torletor.module_minecenter.viewmodule.WalletViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import unnamed.UserSession;
import unnamed.AppDialog;
import unnamed.Navigator;
import kotlin.collections.CollectionsKt;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import unnamed.LazyFactoryKt;
import unnamed.OrderReporter;
import unnamed.PaymentUtils;
import kotlin.jvm.internal.Reflection;
import unnamed.ServerUrls;
import kotlin.text.StringsKt;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThreadExecutors;
import kotlin.Unit;
import unnamed.ClickGuard;

public final class SvipCenterActivity extends BaseBindingActivity<UserActSvipCenterLayBinding> {
    /**
     * The payment dialog now on screen, or null. showPayDialog dismisses an earlier one before
     * replacing it.
     */
    public Dialog dialog;
    /**
     * Timer from BusinessPresentationViews.countdown that drives TV_price. Every replacement
     * cancels the previous timer first, so only one timer updates the view.
     */
    public CountDownTimer countDownTimer;
    public SvipRechargeCardResBean cardRes;
    /**
     * Created the first time refreshBenefits runs and reused afterwards, so benefits are never
     * added to the parent twice.
     */
    public LinearLayout benefitsContainer;
    /**
     * Read on first use from the "selfUserName" intent extra.
     */
    public final Lazy userName$delegate = LazyFactoryKt.lazy(() -> readSelfUserName(SvipCenterActivity.this));
    /**
     * WalletViewModel kept in this activity's ViewModelStore and built with the default factory.
     * The null extras producer makes CreationExtrasProvider fall back to the activity's default
     * extras.
     */
    public final Lazy viewModel31$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(WalletViewModel.class), new ViewModelStoreProvider(SvipCenterActivity.this), new DefaultFactoryProvider(SvipCenterActivity.this), new CreationExtrasProvider(null, SvipCenterActivity.this));
    /**
     * The adapter starts empty; updateCards fills it once a card response arrives.
     */
    public final Lazy adapter$delegate = LazyFactoryKt.lazy(SvipCenterActivity::createAdapter);

    private final WalletViewModel getWalletViewModel() {
        return (WalletViewModel) viewModel31$delegate.getValue();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView already starts the first load. This reload runs on later resumes, once
        // getInitialized() returns true.
        if (getInitialized()) {
            reloadWallet();
        }
    }

    /**
     * Replaces any running timer with a new "svip" countdown on TV_price. It then asks
     * BusinessPresentationStore to refresh, passing restartCountdown as the callback, which
     * rebuilds the timer and the benefits.
     */
    public final void refreshCountdown() {
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.countDownTimer = BusinessPresentationViews.countdown(((UserActSvipCenterLayBinding) getBinding()).TV_price, "svip");
        BusinessPresentationStore.refresh(() -> restartCountdown(SvipCenterActivity.this));
    }

    /**
     * The result does not come back from this call; it arrives through the svip conf LiveData
     * observed in initData.
     */
    public final void reloadWallet() {
        getWalletViewModel().loadSvipRechargeConf();
    }

    /**
     * Sets TV_notice from the current presentation config, using empty text when the config or its
     * notice is null. It then hides TV_notice's siblings and renders the SVIP benefits into
     * benefitsContainer; a null config or benefit list renders an empty list.
     */
    public final void refreshBenefits() {
        BusinessPresentationBean config = BusinessPresentationStore.current();
        String svipNotice = config != null ? config.getSvipNotice() : null;
        ((UserActSvipCenterLayBinding) getBinding()).TV_notice.setText(svipNotice == null ? "" : svipNotice);
        Object parent = ((UserActSvipCenterLayBinding) getBinding()).TV_notice.getParent();
        // The cast assumes TV_notice's direct parent is a LinearLayout; any other parent type
        // throws ClassCastException.
        LinearLayout parentLayout = (LinearLayout) parent;
        int childCount = parentLayout.getChildCount();
        // Only the notice stays visible; the benefits are drawn into an own container
        for (int i = 0; i < childCount; i++) {
            View child = parentLayout.getChildAt(i);
            if (child != ((UserActSvipCenterLayBinding) getBinding()).TV_notice) {
                // 8 is View.GONE, so the hidden siblings take up no space.
                child.setVisibility(8);
            }
        }
        // On later calls the container already exists and is one of the siblings the loop just
        // hid, so it must be made visible again below.
        LinearLayout container = this.benefitsContainer;
        if (container == null) {
            LinearLayout linearLayout = new LinearLayout(this);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            parentLayout.addView(linearLayout, new ViewGroup.LayoutParams(-1, -2));
            this.benefitsContainer = linearLayout;
            container = linearLayout;
        }
        container.setVisibility(0);
        List<VipRechargeCardResBean.VipBenefitBean> svipBenefits = config == null ? null : config.getSvipBenefits();
        MembershipBenefitsView.renderBenefits$default(MembershipBenefitsView.INSTANCE, this, container, svipBenefits == null ? CollectionsKt.emptyList() : svipBenefits, "SVIP", false, 16, null);
    }

    /**
     * Picks the status text in priority order. permanent == 1 comes first. Next, vipStatus 1 with
     * a positive validTime shows the formatted expiry date, and vipStatus 2 shows the expired
     * text. Anything else shows the not-yet-opened text. For example, permanent 0, vipStatus 1 and
     * validTime 0 fail the date branch and the vipStatus 2 check, and end at the not-opened text.
     */
    public final void updateMembershipStatus(SvipRechargeCardResBean card) {
        String statusText;
        // i holds TV_yuan's visibility: 0 (VISIBLE), or 8 (GONE) when no upgrade card is found.
        int i = 0;
        Integer permanent = card.getPermanent();
        if (permanent != null && permanent.intValue() == 1) {
            statusText = "终生SVIP · 永久有效";
        } else {
            if ((card.getVipStatus() != null && card.getVipStatus() == 1) && card.getValidTime() > 0) {
                statusText = "SVIP有效期至 " + formatDate(card.getValidTime());
            } else {
                if ((card.getVipStatus() != null && card.getVipStatus() == 2) != false) {
                    statusText = "SVIP已过期，重新开通后恢复权益";
                } else {
                    statusText = "尚未开通SVIP";
                }
            }
        }
        ((UserActSvipCenterLayBinding) getBinding()).TV_dredge_content.setText(statusText);
        boolean hasUpgrade = false;
        // The upgrade hint is considered only for an active membership (vipStatus 1). It shows
        // when at least one card has upgrade == 1, and the scan stops at the first match.
        if (card.getVipStatus() != null && card.getVipStatus() == 1) {
            Iterable<VipRechargeCardResBean.VipInfoBean> cards = card.getObjList();
            // An empty collection skips the scan; an iterable that is not a Collection is always
            // scanned.
            if (!(cards instanceof Collection) || !((Collection) cards).isEmpty()) {
                for (VipRechargeCardResBean.VipInfoBean vipInfo : cards) {
                    if (vipInfo.getUpgrade() == 1) {
                        hasUpgrade = true;
                        break;
                    }
                }
            }
        }
        boolean showUpgrade = hasUpgrade;
        TextView textView = ((UserActSvipCenterLayBinding) getBinding()).TV_yuan;
        if (!showUpgrade) {
            i = 8;
        }
        textView.setVisibility(i);
        ((UserActSvipCenterLayBinding) getBinding()).TV_yuan.setText("补差价升级即可升级更高档位");
        // Benefits are re-rendered after every status update, using data from the presentation
        // store rather than from the card.
        refreshBenefits();
    }

    @Override
    public int initContentView() {
        return MineCenterResources.MinecenterResourceIdsMain.user_act_svip_center_lay;
    }

    /**
     * Observes the svip conf LiveData with this activity as the lifecycle owner. Every load,
     * including the reloads after a payment, reaches onCardLoaded through this FunctionObserver.
     */
    @Override
    public void initData() {
        getWalletViewModel().getSvipConf().observe(this, new FunctionObserver(
                (Function1<SvipRechargeCardResBean, Unit>) svipRechargeCardResBean -> onCardLoaded(this, svipRechargeCardResBean)));
    }

    @Override
    public void initView() {
        // PayResEvent delivery to paySuccessEvent depends on this registration; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        ((UserActSvipCenterLayBinding) getBinding()).FL_head.setPadding(0, KotlinUtilKt.getStatusBarHeight(), 0, 0);
        View root = getBinding().getRoot();
        SystemBarInsetHelper.apply(root, SystemBarInsetHelper.heightAndPadding(((UserActSvipCenterLayBinding) getBinding()).LL_container), SystemBarInsetHelper.padding(((UserActSvipCenterLayBinding) getBinding()).idSV));
        TextView textView = ((UserActSvipCenterLayBinding) getBinding()).TV_dredge_title;
        String selfUserName = getSelfUserName();
        // A blank name, including the empty default from readSelfUserName, falls back to a generic
        // title.
        if (StringsKt.isBlank(selfUserName)) {
            selfUserName = "尊贵用户";
        }
        textView.setText(selfUserName);
        ((UserActSvipCenterLayBinding) getBinding()).IV_title_blackground.setOnClickListener(view -> onBackClick(SvipCenterActivity.this, view));
        ((UserActSvipCenterLayBinding) getBinding()).idRV.setLayoutManager(new LinearLayoutManager(SvipCenterActivity.this));
        ((UserActSvipCenterLayBinding) getBinding()).idRV.setNestedScrollingEnabled(false);
        ((UserActSvipCenterLayBinding) getBinding()).idRV.setAdapter(getAdapter());
        // Selecting a card only relabels the buy button; onBuyClick reads the selection back from
        // the adapter.
        getAdapter().setCallback(vipInfo -> onVipItemSelected(SvipCenterActivity.this, vipInfo));
        ((UserActSvipCenterLayBinding) getBinding()).TV_buy.setOnClickListener(view -> onBuyClick(SvipCenterActivity.this, view));
        ((UserActSvipCenterLayBinding) getBinding()).TV_desc.setOnClickListener(SvipCenterActivity::onAgreementClick);
        refreshCountdown();
        // The result reaches onCardLoaded through the svip conf observer set up in initData.
        getWalletViewModel().loadSvipRechargeConf();
    }

    public final String getSelfUserName() {
        return (String) userName$delegate.getValue();
    }

    public final SvipCenterAdapter getAdapter() {
        return (SvipCenterAdapter) adapter$delegate.getValue();
    }

    /**
     * Formats with the yyyy-MM-dd pattern under Locale.CHINA in the default time zone. For
     * example, 1,700,000,000 is below 10^12 and becomes 1,700,000,000,000 ms, while a value
     * already in milliseconds passes through unchanged.
     */
    public final String formatDate(long timestamp) {
        // Values below 10^12 are seconds and are turned into milliseconds
        long timeMillis = timestamp < 1000000000000L ? timestamp * 1000 : timestamp;
        String format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Long.valueOf(timeMillis));
        return format;
    }

    /**
     * Cleans up in order: cancels and clears the timer, dismisses and clears the dialog,
     * unregisters from EventBus only if still registered, then calls super.
     */
    @Override
    public void onDestroy() {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.countDownTimer = null;
        Dialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        this.dialog = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Reacts only to WeChat and Alipay app results. It reloads the card at once and again 1500 ms
     * later through the main handler, so membership state is fetched twice after a payment.
     */
    @Subscribe
    public final void paySuccessEvent(PayResEvent resEvent) {
        if (resEvent.getResTagEnum() == RechargeConstant.RechargeEnum.WX_APP || resEvent.getResTagEnum() == RechargeConstant.RechargeEnum.ALIPAY_APP) {
            reloadWallet();
            getMainHandler().postDelayed(() -> reloadAfterPay(SvipCenterActivity.this), 1500L);
        }
    }

    /**
     * Builds a dialog offering payment channels for vipInfo. A channel row is disabled and faded
     * to 45% alpha when the card's wxPay or aliPay flag is 0. Any earlier dialog is dismissed
     * first, and this.dialog tracks the new one.
     */
    public final void showPayDialog(VipRechargeCardResBean.VipInfoBean vipInfo) {
        Dialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        AppDialog appDialog = new AppDialog(this, R.style.ShareDialog);
        appDialog.setContentView(MineCenterResources.MinecenterResourceIdsMain.dialog_svip_pay_type);
        appDialog.setCanceledOnTouchOutside(true);
        // Each view is looked up null-safely, so a layout without one of these ids just skips that
        // part.
        TextView textView = (TextView) appDialog.findViewById(MineCenterResources.Id.tv_title);
        if (textView != null) {
            textView.setText("选择支付方式");
        }
        View findViewById = appDialog.findViewById(MineCenterResources.Id.iv_close);
        if (findViewById != null) {
            findViewById.setOnClickListener(view -> dismissDialog(appDialog, view));
        }
        View findViewById2 = appDialog.findViewById(MineCenterResources.Id.ll_wx_pay);
        if (findViewById2 != null) {
            findViewById2.setEnabled(vipInfo.getWxPay() != 0);
            findViewById2.setAlpha(findViewById2.isEnabled() ? 1.0f : 0.45f);
            findViewById2.setOnClickListener(view -> onWxPayClick(appDialog, this, vipInfo, view));
        }
        View findViewById3 = appDialog.findViewById(MineCenterResources.Id.ll_alipay);
        if (findViewById3 != null) {
            findViewById3.setEnabled(vipInfo.getAliPay() != 0);
            findViewById3.setAlpha(findViewById3.isEnabled() ? 1.0f : 0.45f);
            findViewById3.setOnClickListener(view -> onAliPayClick(appDialog, this, vipInfo, view));
        }
        // The listener is set before the dialog is stored and shown, so closing it in any way
        // (close button, outside touch or a channel choice) goes through clearDialogOnDismiss.
        appDialog.setOnDismissListener(dialogInterface -> clearDialogOnDismiss(this, appDialog, dialogInterface));
        this.dialog = appDialog;
        appDialog.show();
        // Window settings are applied after show(). 0 gives a transparent background, flag 2 is
        // FLAG_DIM_BEHIND at 0.58 dim, gravity 80 is BOTTOM, and the layout is full width with
        // wrap-content height.
        Window window = appDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.addFlags(2);
            window.setDimAmount(0.58f);
            window.setGravity(80);
            window.setLayout(-1, -2);
        }
    }

    /**
     * Sends the card id and the RechargeEnum ordinal as the pay type, so reordering the enum
     * constants changes the value sent. The response goes to a PayResultCallback bound to this
     * channel and card.
     */
    public final void requestPay(VipRechargeCardResBean.VipInfoBean vipInfo, RechargeConstant.RechargeEnum rechargeEnum) {
        WalletViewModel walletViewModel = getWalletViewModel();
        String vipId = vipInfo.getId();
        walletViewModel.toSvipRecharge(vipId, rechargeEnum.ordinal(), new PayResultCallback(rechargeEnum, this, vipInfo));
    }

    /**
     * Moves the WeChat launch onto the main thread, whichever thread delivered the pay callback.
     */
    public final void postWxPay(PayResBean payResBean, VipRechargeCardResBean.VipInfoBean vipInfo, RechargeConstant.RechargeEnum rechargeEnum) {
        ThreadExecutors.postOnMainThread(() -> launchWxPay(SvipCenterActivity.this, payResBean, vipInfo, rechargeEnum));
    }

    /**
     * Reports the order number, card id, price and channel name (for example "WX_APP") before the
     * payment app is opened.
     */
    public final void reportPayment(PayResBean payResBean, VipRechargeCardResBean.VipInfoBean vipInfo, RechargeConstant.RechargeEnum rechargeEnum) {
        OrderReporter.report(payResBean.getOrderNum(), vipInfo.getId(), vipInfo.getPrice(), rechargeEnum.name());
    }

    public final void postAlipayPay(PayResBean payResBean, VipRechargeCardResBean.VipInfoBean vipInfo, RechargeConstant.RechargeEnum rechargeEnum) {
        ThreadExecutors.postOnMainThread(() -> launchAlipay(SvipCenterActivity.this, payResBean, vipInfo, rechargeEnum));
    }

    /**
     * Returns "" when the extra is missing, so the lazy user name is never null.
     */
    public static String readSelfUserName(SvipCenterActivity activity) {
        String stringExtra = activity.getIntent().getStringExtra("selfUserName");
        return stringExtra == null ? "" : stringExtra;
    }

    /**
     * ClickGuard.isFastClick drops rapid repeated taps; otherwise the agreement page opens at
     * WEB_BASE_URL plus "/vip_czxy.html".
     */
    public static void onAgreementClick(View it) {
        if (!ClickGuard.isFastClick()) {
            Navigator.openWebPageWithTop$default(Navigator.INSTANCE, ServerUrls.WEB_BASE_URL + "/vip_czxy.html", true, null, 4, null);
        }
    }

    public static SvipCenterAdapter createAdapter() {
        return new SvipCenterAdapter(new ArrayList());
    }

    /**
     * Returns Unit to satisfy the adapter's Kotlin callback type.
     */
    public static Unit onVipItemSelected(SvipCenterActivity activity, VipRechargeCardResBean.VipInfoBean it) {
        activity.updatePayButton(it);
        return Unit.INSTANCE;
    }

    /**
     * A non-blank payLabel from the server is used as is. Otherwise the text is the upgrade
     * wording when upgrade == 1 and the open wording for any other value.
     */
    public final void updatePayButton(VipRechargeCardResBean.VipInfoBean vipInfo) {
        TextView textView = ((UserActSvipCenterLayBinding) getBinding()).TV_buy;
        String payLabel = vipInfo.getPayLabel();
        textView.setText(StringsKt.isBlank(payLabel) ? vipInfo.getUpgrade() == 1 ? "补差价升级SVIP" : "立即开通SVIP" : payLabel);
    }

    public static void onBackClick(SvipCenterActivity activity, View it) {
        activity.finish();
    }

    /**
     * Repeated fast taps are ignored. When the adapter has no selected card, a toast is shown
     * instead of the dialog.
     */
    public static void onBuyClick(SvipCenterActivity activity, View it) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        VipRechargeCardResBean.VipInfoBean vipInfoBean = activity.getAdapter().getSelected();
        if (vipInfoBean == null) {
            KotlinUtilKt.showToast$default("当前没有可购买的更高档位", false, 1, null);
        } else {
            activity.showPayDialog(vipInfoBean);
        }
    }

    public static void dismissDialog(AppDialog dialog, View it) {
        dialog.dismiss();
    }

    /**
     * The dialog is dismissed before the pay request, which also runs clearDialogOnDismiss.
     */
    public static final void onWxPayClick(AppDialog dialog, SvipCenterActivity activity, VipRechargeCardResBean.VipInfoBean vipInfo, View it) {
        dialog.dismiss();
        activity.requestPay(vipInfo, RechargeConstant.RechargeEnum.WX_APP);
    }

    public static final void onAliPayClick(AppDialog dialog, SvipCenterActivity activity, VipRechargeCardResBean.VipInfoBean vipInfo, View it) {
        dialog.dismiss();
        activity.requestPay(vipInfo, RechargeConstant.RechargeEnum.ALIPAY_APP);
    }

    /**
     * The identity check stops an older dialog's dismissal from clearing a newer dialog stored in
     * activity.dialog.
     */
    public static void clearDialogOnDismiss(SvipCenterActivity activity, AppDialog dialog, DialogInterface it) {
        if (activity.dialog == dialog) {
            activity.dialog = null;
        }
    }

    /**
     * Stores the response, updates the status and the adapter, then sets up the screen by whether
     * objList is empty. When it is empty, LL_content shows, the list hides and the buy button is
     * disabled at 55% alpha. A non-empty list shows the list and re-enables the button at full
     * alpha. objList must not be null here, because isEmpty is called on it.
     */
    public static Unit onCardLoaded(SvipCenterActivity activity, SvipRechargeCardResBean svipRechargeCardResBean) {
        activity.cardRes = svipRechargeCardResBean;
        activity.updateMembershipStatus(svipRechargeCardResBean);
        activity.getAdapter().updateCards(svipRechargeCardResBean.getObjList());
        boolean isEmpty = svipRechargeCardResBean.getObjList().isEmpty();
        ((UserActSvipCenterLayBinding) activity.getBinding()).LL_content.setVisibility(isEmpty ? 0 : 8);
        ((UserActSvipCenterLayBinding) activity.getBinding()).idRV.setVisibility(isEmpty ? 8 : 0);
        ((UserActSvipCenterLayBinding) activity.getBinding()).TV_buy.setEnabled(!isEmpty);
        ((UserActSvipCenterLayBinding) activity.getBinding()).TV_buy.setAlpha(isEmpty ? 0.55f : 1.0f);
        if (isEmpty) {
            TextView textView = ((UserActSvipCenterLayBinding) activity.getBinding()).TV_buy;
            Integer permanent = svipRechargeCardResBean.getPermanent();
            // The empty-state text depends on permanent == 1. When the list is not empty the
            // button text is left to updatePayButton.
            textView.setText(permanent != null && permanent.intValue() == 1 ? "已开通终生SVIP" : "暂无可购买档位");
        }
        return Unit.INSTANCE;
    }

    public static void reloadAfterPay(SvipCenterActivity activity) {
        activity.reloadWallet();
    }

    /**
     * Returns early when the activity is finishing or destroyed, so a late store callback does not
     * touch a closing screen. Otherwise it replaces the timer the same way refreshCountdown does
     * and re-renders the benefits.
     */
    public static void restartCountdown(SvipCenterActivity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        CountDownTimer countDownTimer = activity.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        TextView countdownView = ((UserActSvipCenterLayBinding) activity.getBinding()).TV_price;
        activity.countDownTimer = BusinessPresentationViews.countdown(countdownView, "svip");
        activity.refreshBenefits();
    }

    /**
     * Static entry point used by PayResultCallback for the WeChat channel; the Alipay one below
     * works the same way.
     */
    public static final void handleWxCallback(SvipCenterActivity activity, PayResBean payResBean, VipRechargeCardResBean.VipInfoBean vipInfo, RechargeConstant.RechargeEnum rechargeEnum) {
        activity.postWxPay(payResBean, vipInfo, rechargeEnum);
    }

    public static final void handleAlipayCallback(SvipCenterActivity activity, PayResBean payResBean, VipRechargeCardResBean.VipInfoBean vipInfo, RechargeConstant.RechargeEnum rechargeEnum) {
        activity.postAlipayPay(payResBean, vipInfo, rechargeEnum);
    }

    /**
     * Reports the order, sets the pay pop key to "PAY_POP_VIP" and disables the pay pop in
     * UserSession. It then converts the response data with WxPayResponse.convert and opens WeChat
     * Pay.
     */
    public static void launchWxPay(SvipCenterActivity activity, PayResBean payResBean, VipRechargeCardResBean.VipInfoBean vipInfo, RechargeConstant.RechargeEnum rechargeEnum) {
        activity.reportPayment(payResBean, vipInfo, rechargeEnum);
        UserSession.INSTANCE.setPayPopKey("PAY_POP_VIP");
        UserSession.INSTANCE.setPayPopEnabled(false);
        PaymentUtils.launchWeChatPay(WxPayResponse.convert(payResBean.getData()), activity);
    }

    /**
     * Checks first that Alipay is installed. If it is not, a toast is shown and nothing is
     * reported or written to UserSession. Otherwise it follows launchWxPay's steps but passes the
     * raw data to payWithAlipay.
     */
    public static void launchAlipay(SvipCenterActivity activity, PayResBean payResBean, VipRechargeCardResBean.VipInfoBean vipInfo, RechargeConstant.RechargeEnum rechargeEnum) {
        if (!PaymentUtils.isAlipayInstalled()) {
            ToastUtils.showLong("您尚未安装支付宝应用");
            return;
        }
        activity.reportPayment(payResBean, vipInfo, rechargeEnum);
        UserSession.INSTANCE.setPayPopKey("PAY_POP_VIP");
        UserSession.INSTANCE.setPayPopEnabled(false);
        PaymentUtils.payWithAlipay(payResBean.getData(), activity);
    }
}
