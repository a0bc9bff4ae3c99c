/*
 * Runs a VIP purchase screen that shows membership tiers, member benefits, a new-customer coupon
 * and a choice of WeChat or Alipay, then starts payment through WalletViewModel. Data arrives
 * through two LiveData streams observed in initData, one for user info and one for the tier list.
 * Their callbacks set vipLevel, vipDueTime, the benefit lists and the coupon state, then redraw
 * the header, the tier grid, the price line and any open dialog. Coupon state is shared through
 * selectedCoupon, selectedCouponToken and pendingCouponToken, and the pay method through payType.
 * Several self-reposting Handler runnables drive countdowns and carousels; each must be cancelled
 * when its dialog or the activity goes away.
 */
package com.torletor.module_minecenter.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_common.bean.PayResEvent;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.constant.RechargeConstant;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_http.bean.MineInfoResBean;
import com.torletor.lib_http.bean.PayResBean;
import com.torletor.lib_http.bean.VipRechargeCardResBean;
import com.torletor.lib_http.bean.WxPayResponse;
import com.torletor.lib_resources.R;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.adapter.VipCenterAdapter;
import com.torletor.module_minecenter.databinding.UserActVipCenterMianmianLayBinding;
import com.torletor.module_minecenter.viewmodule.WalletViewModel;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import unnamed.UserSession;
import unnamed.AppDialog;
import unnamed.Navigator;
import unnamed.Analytics;
import unnamed.ClickGuard;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ranges.RangesKt;
import kotlin.text.MatchResult;
import unnamed.OrderReporter;
import unnamed.PaymentUtils;
import kotlin.jvm.internal.Reflection;
import kotlin.text.Regex;
import unnamed.ServerUrls;
import kotlin.text.StringsKt;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThreadExecutors;
import kotlin.Unit;

public final class VipCenterMianmianActivity extends BaseBindingActivity<UserActVipCenterMianmianLayBinding> {
    /**
     * Set the first time the coupon expiry dialog is shown and never cleared, so a back press
     * shows that dialog at most once per activity instance, even if the user cancels it.
     */
    public boolean tipDialogShown;
    /**
     * Token of the coupon whose popup was last shown. applyVipCoupon compares against it, so
     * reloading the same coupon after every resume or payment does not pop the dialog again.
     */
    public String lastPopupToken;
    /**
     * Coupon token sent with the most recent recharge request. It stays set until payment success,
     * coupon expiry, a different server coupon or a blank token clears it, and onResume and
     * applyVipCoupon both read it.
     */
    public String pendingCouponToken;
    /**
     * Re-armed to false by setPendingCoupon; once true, later resumes no longer skip the data
     * reload for the same pending token.
     */
    public boolean couponApplied;
    public Dialog upgradeDialog;
    /**
     * The five dialog fields double as open markers. Each dismiss listener nulls its field, and
     * each show method either skips or replaces a dialog that is still referenced; onDestroy
     * dismisses and clears all five.
     */
    public Dialog couponDialog;
    public Dialog couponDetailDialog;
    public Dialog expiryDialog;
    public Dialog benefitDialog;
    /**
     * Runnables for the four self-reposting Handler chains. Each cancel method removes the stored
     * instance before a new one is started, and onDestroy cancels all four.
     */
    public Runnable couponCountdown;
    public Runnable expiryCountdown;
    public Runnable benefitCarousel;
    public Runnable dialogCarousel;
    /**
     * Kept so setupBenefitPager and onDestroy can unregister the main pager's listener before a
     * new one is added or the view goes away.
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * Membership due time in milliseconds, after normalizeTimestamp. Zero means no due time is
     * known, in which case vipLevel alone decides whether membership is active.
     */
    public long vipDueTime;
    /**
     * Level taken from the intent at start and from user info afterwards; isVipActive treats 1 as
     * active only when no due time is known.
     */
    public int vipLevel;
    public boolean infoLoaded;
    /**
     * Index into benefitList shared by the benefit strip, the main pager and the dialog pager.
     * Every reader clamps it, because a reload can shorten the list.
     */
    public int selectedBenefitIndex;
    /**
     * Discount factor from the tier response, for example 0.7; buildBenefitDiscountText multiplies
     * it by ten for its label.
     */
    public BigDecimal chatDiscount;
    /**
     * Coupon offered by the server. It is kept even when the selected tier is below its threshold,
     * so tier changes can re-enable it without a reload.
     */
    public VipRechargeCardResBean.VipCouponBean selectedCoupon;
    /**
     * Non-null only while the coupon is ticked. The detail sheet toggles it, and
     * updateCouponSelection and applyVipCoupon set or clear it automatically; price maths also
     * checks it against selectedCoupon's token.
     */
    public String selectedCouponToken;
    /**
     * Intent extras are read on first use and cached by the Lazy holders, so each extra is looked
     * up only once.
     */
    public final Lazy selfAvatarUrl$delegate = LazyKt.lazy(() -> readSelfAvatar(this));
    public final Lazy selfUserName$delegate = LazyKt.lazy(() -> readSelfUserName(this));
    public final Lazy initialVip$delegate = LazyKt.lazy(() -> readInitialVip(this));
    public final Lazy walletViewModel$delegate;
    public boolean isFemaleUser;
    public final Lazy vipInfoAdapter$delegate;
    /**
     * Chosen pay method, WeChat by default. updatePayButtons may override it whenever the selected
     * tier changes.
     */
    public RechargeConstant.RechargeEnum payType;
    /**
     * Benefits built from the latest tier response. benefitList is what filterBenefits returns for
     * it, and every strip item, pager page, table row and indicator dot is built from benefitList.
     */
    public List<MianmianBenefit> allBenefitList;
    public List<MianmianBenefit> benefitList;
    /**
     * Strip item views created by renderBenefitItems, in benefitList order. updateSelectedBenefit
     * and scrollToSelectedBenefit index into it with selectedBenefitIndex.
     */
    public List<? extends View> benefitViews;
    /**
     * Delay in milliseconds between automatic page changes, shared by the main benefit carousel
     * and the dialog carousel.
     */
    public final long CAROUSEL_INTERVAL_MS;

    public VipCenterMianmianActivity() {
        // The WalletViewModel is created lazily on the first getWalletViewModel call, through
        // store, factory and extras producers bound to this activity.
        VipViewModelFactoryProducer factoryProducer = new VipViewModelFactoryProducer(this);
        walletViewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(WalletViewModel.class),
                new VipViewModelStoreProducer(this), factoryProducer, new VipCreationExtrasProducer(null, this));
        // Starting value from the stored profile: true when UserSession reports sex 0.
        // onMineInfoLoaded later overwrites it with the loaded value and passes it to the tier
        // adapter.
        isFemaleUser = UserSession.INSTANCE.getSex() == 0;
        vipInfoAdapter$delegate = LazyKt.lazy(() -> createVipInfoAdapter(this));
        payType = RechargeConstant.RechargeEnum.WX_APP;
        // The inner assignment sets allBenefitList to an empty list first, so both lists start
        // empty until tier data arrives.
        benefitList = filterBenefits(allBenefitList = CollectionsKt.emptyList());
        benefitViews = CollectionsKt.emptyList();
        CAROUSEL_INTERVAL_MS = 10400L;
    }

    /**
     * Ignores taps while updatePayButtons has disabled the Alipay row for the selected tier.
     * Otherwise it selects Alipay and redraws both rows and the dialog icons through
     * refreshPaySelection.
     */
    public static void onAliPayClick(VipCenterMianmianActivity activity, View view) {
        if (!activity.getBinding().layoutItem8.isEnabled()) {
            return;
        }
        activity.payType = RechargeConstant.RechargeEnum.ALIPAY_APP;
        activity.refreshPaySelection();
    }

    /**
     * True only for users who never had a membership and have no live coupon. So once the expiry
     * dialog has been shown, a later back press with a live coupon finishes the screen instead of
     * offering the upgrade prompt.
     */
    private final boolean shouldShowUpgradeDialog() {
        if (hasActiveCoupon()) {
            return false;
        }
        return isNonVip();
    }

    /**
     * Stops the per-second expiry ticker so it no longer writes into the closed dialog's text
     * view. Dropping the reference lets showExpiryDialog build a new dialog.
     */
    public static void onExpiryDialogDismiss(VipCenterMianmianActivity activity, DialogInterface dialogInterface) {
        activity.cancelExpiryCountdown();
        activity.expiryDialog = null;
    }

    // Returns true when the pending coupon of the last payment is consumed once on return to the page
    private final boolean tryApplyCoupon() {
        String token = pendingCouponToken;
        if (token == null) {
            return false;
        }
        if (couponApplied) {
            return false;
        }
        VipRechargeCardResBean.VipCouponBean coupon = selectedCoupon;
        if (coupon == null) {
            return false;
        }
        // Succeeds only while the server's coupon still carries the pending token and has time
        // left. Any mismatch or expiry drops the pending token, so the caller goes on to reload.
        if (Intrinsics.areEqual(coupon.getToken(), token) && getCouponRemainingSeconds(coupon) > 0L) {
            couponApplied = true;
            return true;
        }
        clearPendingCoupon();
        return false;
    }

    public static void onBenefitDialogClose(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Formats a money string for display. "12.50" becomes "12.5", and "100" stays "100" because
     * toPlainString avoids the 1E+2 form. A non-numeric value is returned trimmed as it is, and
     * null or blank input gives "0".
     */
    private final String formatAmount(String value) {
        if (value != null && !StringsKt.isBlank(value)) {
            try {
                return new BigDecimal(StringsKt.trim(value).toString()).stripTrailingZeros().toPlainString();
            } catch (Exception e) {
                return StringsKt.trim(value).toString();
            }
        }
        return "0";
    }

    /**
     * Opens a bottom sheet with the coupon's amount, threshold, name and validity, plus a toggle
     * to use it. An expired coupon resets coupon state instead. A call while the sheet is already
     * showing, or while the activity is finishing, does nothing.
     */
    private final void showCouponDetailDialog() {
        VipRechargeCardResBean.VipCouponBean coupon = selectedCoupon;
        if (coupon == null) {
            return;
        }
        if (getCouponRemainingSeconds(coupon) <= 0L) {
            resetCouponState();
            return;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Dialog current = couponDetailDialog;
        if (current != null && current.isShowing()) {
            return;
        }
        AppDialog dialog = new AppDialog(this, R.style.ShareDialog);
        dialog.setContentView(MineCenterResources.layout.dialog_gz_coupon_detail);
        dialog.setCanceledOnTouchOutside(true);
        TextView amountView = dialog.findViewById(MineCenterResources.id.coupon_detail_amount);
        TextView thresholdView = dialog.findViewById(MineCenterResources.id.coupon_detail_threshold);
        TextView nameView = dialog.findViewById(MineCenterResources.id.coupon_detail_name);
        TextView timeView = dialog.findViewById(MineCenterResources.id.coupon_detail_time);
        ImageView checkView = dialog.findViewById(MineCenterResources.id.iv_coupon_detail_check);
        View useView = dialog.findViewById(MineCenterResources.id.coupon_detail_use);
        View closeView = dialog.findViewById(MineCenterResources.id.iv_coupon_detail_close);
        if (amountView != null) {
            amountView.setText("¥" + formatAmount(coupon.getAmount()));
        }
        if (thresholdView != null) {
            thresholdView.setText("满" + formatAmount(coupon.getUseThreshold()) + "可用");
        }
        if (nameView != null) {
            String couponName = coupon.getCouponName();
            nameView.setText(StringsKt.isBlank(couponName) ? "新客会员礼券" : couponName);
        }
        if (timeView != null) {
            timeView.setText(formatCouponDateRange(coupon));
        }
        // Shared by the first draw and the use button, so the tick and the button's alpha always
        // follow the latest selectedCouponToken and selected tier.
        Function0<Unit> refreshSelection = () -> refreshCouponDetailSelection(this, coupon, checkView, useView);
        if (useView != null) {
            useView.setOnClickListener(view -> onCouponDetailUseClick(this, coupon, refreshSelection, view));
        }
        if (closeView != null) {
            closeView.setOnClickListener(view -> onCouponDetailClose(dialog, view));
        }
        dialog.setOnDismissListener(dialogInterface -> onCouponDetailDismiss(this, dialogInterface));
        couponDetailDialog = dialog;
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // 80 is Gravity.BOTTOM, and -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet
            // spans the full width at the bottom of the screen.
            window.setGravity(80);
            window.setLayout(-1, -2);
        }
        // Runs once after show so the tick starts in the current selection state.
        refreshSelection.invoke();
    }

    /**
     * The tick is fully opaque only when the coupon is both usable for the selected tier and the
     * ticked one. The use button fades to 0.6 when the tier price is below the threshold. Returns
     * Unit so it can serve as a Function0.
     */
    public static Unit refreshCouponDetailSelection(VipCenterMianmianActivity activity,
            VipRechargeCardResBean.VipCouponBean coupon, ImageView checkView, View useView) {
        boolean applicable = activity.isCouponApplicable(activity.getVipInfoAdapter().getSelectedItem());
        boolean selected = applicable && Intrinsics.areEqual(activity.selectedCouponToken, coupon.getToken());
        if (checkView != null) {
            checkView.setAlpha(selected ? 1.0F : 0.35F);
        }
        if (useView != null) {
            useView.setAlpha(!applicable ? 0.6F : 1.0F);
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows the full-screen coupon popup with a live countdown. An older popup is dismissed first,
     * and startCouponCountdown cancels any previous ticker before posting a new one for this
     * popup's text view.
     */
    private final void showCouponDialog(VipRechargeCardResBean.VipCouponBean coupon) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Dialog it = couponDialog;
        if (it != null) {
            it.dismiss();
        }
        Dialog dialog = new Dialog(this, R.style.ShareDialog);
        dialog.setContentView(MineCenterResources.layout.dialog_gz_coupon1);
        dialog.setCanceledOnTouchOutside(true);
        TextView couponName = dialog.findViewById(MineCenterResources.id.coupon_name);
        TextView couponAmount = dialog.findViewById(MineCenterResources.id.coupon_amount);
        TextView couponTime = dialog.findViewById(MineCenterResources.id.coupon_time);
        TextView couponUse = dialog.findViewById(MineCenterResources.id.btn_coupon_use);
        View couponClose = dialog.findViewById(MineCenterResources.id.iv_coupon_close);
        View couponRule = dialog.findViewById(MineCenterResources.id.dialog_content);
        View couponLater = dialog.findViewById(MineCenterResources.id.coupon_later);
        if (couponName != null) {
            String name = coupon.getCouponName();
            couponName.setText(StringsKt.isBlank(name) ? "新客会员礼券" : name);
        }
        if (couponAmount != null) {
            couponAmount.setText(formatAmount(coupon.getAmount()));
        }
        if (couponTime != null) {
            couponTime.setText(formatCouponRemaining(coupon));
        }
        if (couponUse != null) {
            couponUse.setOnClickListener(view -> onCouponUseClick(dialog, view));
        }
        if (couponClose != null) {
            couponClose.setOnClickListener(view -> onCouponCloseClick(dialog, view));
        }
        if (couponRule != null) {
            couponRule.setOnClickListener(view -> onCouponRuleClick(dialog, view));
        }
        if (couponLater != null) {
            couponLater.setOnClickListener(VipCenterMianmianActivity::onCouponLaterClick);
        }
        dialog.setOnDismissListener(dialogInterface -> onCouponDialogDismiss(this, dialogInterface));
        couponDialog = dialog;
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // 17 is Gravity.CENTER. The window fills the screen with a transparent background and
            // no decor padding, and dimming is turned off (flag 2 is FLAG_DIM_BEHIND, and
            // dimAmount is 0), so the layout itself draws the whole overlay.
            window.setGravity(17);
            window.setLayout(-1, -1);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.clearFlags(2);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = 0.0F;
            window.setAttributes(attributes);
        }
        // Ticks once at once, then every second, writing the remaining time into couponTime.
        startCouponCountdown(couponTime);
    }

    /**
     * Alipay choice inside the benefit dialog. It checks the selected tier's aliPay flag and shows
     * a toast, rather than relying on the main row's enabled state.
     */
    public static void onDialogAliPayClick(VipCenterMianmianActivity activity, View view) {
        VipRechargeCardResBean.VipInfoBean selected = activity.getVipInfoAdapter().getSelectedItem();
        if (selected != null && selected.getAliPay() == 0) {
            KotlinUtilKt.showToast$default("当前档位暂不支持支付宝支付", false, 1, null);
            return;
        }
        activity.payType = RechargeConstant.RechargeEnum.ALIPAY_APP;
        activity.refreshPaySelection();
    }

    /**
     * Formats epoch milliseconds in the device's default time zone, which SimpleDateFormat uses
     * when none is set.
     */
    private final String formatExpireTime(long timestampMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Long.valueOf(timestampMillis));
    }

    public static void onCouponLaterClick(View view) {}

    /**
     * Renders seconds as HH:MM:SS, with negative values clamped to zero. For example 3725 gives
     * 01:02:05. Hours do not wrap, so 100000 seconds gives 27:46:40.
     */
    private final String formatCountdown(long seconds) {
        long safeSeconds = RangesKt.coerceAtLeast(seconds, 0L);
        long h = safeSeconds / 3600L;
        long m = safeSeconds % 3600L / 60L;
        long s = safeSeconds % 60L;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", Arrays.copyOf(new Object[]{h, m, s}, 3));
    }

    /**
     * Sets the header from the tier response's status. A membership that is still active by
     * vipLevel and vipDueTime always wins. Otherwise status 1 shows the active header and 0 or 2
     * the inactive one; any other value leaves the header as it is.
     */
    private final void applyVipStatus(int vipStatus) {
        if (isVipActive(this.vipLevel, this.vipDueTime)) {
            updateVipHeader(getSelfUserName(), 1, this.vipDueTime);
            return;
        }
        switch (vipStatus) {
            case 0:
                updateVipHeader(getSelfUserName(), 0, this.vipDueTime);
                break;
            case 1:
                updateVipHeader(getSelfUserName(), 1, this.vipDueTime);
                break;
            case 2:
                updateVipHeader(getSelfUserName(), 0, this.vipDueTime);
                break;
        }
    }

    /**
     * Listener for tier taps in the grid. updateCouponSelection runs before updatePriceViews, so
     * the price line uses the coupon tick as re-checked for the new tier.
     */
    public static Unit onVipInfoSelected(VipCenterMianmianActivity activity, VipRechargeCardResBean.VipInfoBean bean) {
        activity.updateGiveCoinView(bean != null ? bean.getGiveCoin() : null);
        activity.updateVipInfoView(bean);
        activity.updatePayButtons(bean);
        activity.updateCouponSelection(bean);
        activity.updatePriceViews(bean);
        return Unit.INSTANCE;
    }

    /**
     * Rounds the distance to expireTime, read as milliseconds, up to whole seconds. With now at
     * 1000 and expireTime 2500 it gives (1500 + 999) / 1000 = 2. That value is used whenever it is
     * zero or more; otherwise the server's remainingSeconds is used. The result is never negative,
     * so callers test > 0 for a live coupon.
     */
    private final long getCouponRemainingSeconds(VipRechargeCardResBean.VipCouponBean coupon) {
        long nowMs = System.currentTimeMillis();
        long expireTime = coupon.getExpireTime();
        long expireRemaining = expireTime > 0L ? (expireTime - nowMs + 999L) / 1000L : -1L;
        long remaining = coupon.getRemainingSeconds();
        if (expireRemaining >= 0L) {
            remaining = expireRemaining;
        }
        return remaining > 0L ? remaining : 0L;
    }

    /**
     * Each run reads selectedCoupon again instead of capturing it, so once the coupon is cleared
     * the next tick closes the popup. The runnable reposts itself only while time remains; on
     * expiry it resets coupon state and dismisses the popup.
     */
    private final void startCouponCountdown(final TextView countdownView) {
        cancelCouponCountdown();
        couponCountdown = new Runnable() {
            @Override
            public void run() {
                VipRechargeCardResBean.VipCouponBean coupon = selectedCoupon;
                if (coupon == null) {
                    if (countdownView != null) {
                        countdownView.setText("剩余 00:00:00");
                    }
                    Dialog dialog = couponDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return;
                }
                long left = getCouponRemainingSeconds(coupon);
                if (left > 0L) {
                    if (countdownView != null) {
                        countdownView.setText("剩余 " + formatCountdown(left));
                    }
                    // Reposting this same instance keeps cancelCouponCountdown's
                    // removeCallbacks(couponCountdown) able to stop the chain at any point.
                    getMainHandler().postDelayed(this, 1000L);
                    return;
                }
                if (countdownView != null) {
                    countdownView.setText("剩余 00:00:00");
                }
                resetCouponState();
                Dialog dialog = couponDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };
        getMainHandler().post(couponCountdown);
    }

    /**
     * The coupon line opens the detail sheet only while a coupon has time left. Taps that
     * ClickGuard reports as fast repeats are dropped.
     */
    public static void onCouponTextClick(VipCenterMianmianActivity activity, View view) {
        if (!ClickGuard.isFastClick() && activity.hasActiveCoupon()) {
            activity.showCouponDetailDialog();
        }
    }

    private final String getSelfAvatarUrl() {
        return (String) selfAvatarUrl$delegate.getValue();
    }

    /**
     * Uses the same ticking scheme as the coupon countdown, but writes the highlighted expiry
     * message. If the coupon runs out while the dialog is open, it resets coupon state, closes the
     * dialog and finishes the activity, the same result as the dialog's leave button.
     */
    private final void startExpiryCountdown(final TextView countdownView) {
        cancelExpiryCountdown();
        expiryCountdown = new Runnable() {
            @Override
            public void run() {
                VipRechargeCardResBean.VipCouponBean coupon = selectedCoupon;
                if (coupon == null) {
                    Dialog dialog = expiryDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return;
                }
                long left = getCouponRemainingSeconds(coupon);
                if (left <= 0L) {
                    resetCouponState();
                    Dialog dialog = expiryDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    finish();
                    return;
                }
                if (countdownView != null) {
                    countdownView.setText(buildExpiryText(coupon, left));
                }
                getMainHandler().postDelayed(this, 1000L);
            }
        };
        getMainHandler().post(expiryCountdown);
    }

    /**
     * Cancel keeps the user on the page; the dismiss listener clears upgradeDialog.
     */
    public static void onUpgradeDialogCancel(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private final String getSelfUserName() {
        return (String) selfUserName$delegate.getValue();
    }

    /**
     * Toggles the coupon. If it is already ticked, selectedCouponToken becomes null; otherwise it
     * becomes this coupon's token. Tiers below the threshold only get a toast. Prices are
     * recomputed before the sheet's tick is redrawn, so both show the same state.
     */
    public static void onCouponDetailUseClick(VipCenterMianmianActivity activity,
            VipRechargeCardResBean.VipCouponBean coupon, Function0<Unit> refreshSelection, View view) {
        boolean applicable = activity.isCouponApplicable(activity.getVipInfoAdapter().getSelectedItem());
        if (!applicable) {
            KotlinUtilKt.showToast$default("当前档位不可用该优惠券", false, 1, null);
            return;
        }
        activity.selectedCouponToken = !Intrinsics.areEqual(activity.selectedCouponToken, coupon.getToken())
                ? coupon.getToken() : null;
        activity.updatePriceViews(activity.getVipInfoAdapter().getSelectedItem());
        refreshSelection.invoke();
    }

    /**
     * Can be called when nothing is running. Nulling the field marks that no ticker is active.
     */
    private final void cancelCouponCountdown() {
        Runnable it = couponCountdown;
        if (it != null) {
            getMainHandler().removeCallbacks(it);
        }
        couponCountdown = null;
    }

    private final int getInitialVip() {
        return ((Number) initialVip$delegate.getValue()).intValue();
    }

    private final void cancelExpiryCountdown() {
        Runnable it = expiryCountdown;
        if (it != null) {
            getMainHandler().removeCallbacks(it);
        }
        expiryCountdown = null;
    }

    private final VipCenterAdapter getVipInfoAdapter() {
        return (VipCenterAdapter) vipInfoAdapter$delegate.getValue();
    }

    /**
     * Second reload, posted by paySuccessEvent 1.5 s after the first.
     */
    public static void onPaySuccessReload(VipCenterMianmianActivity activity) {
        activity.reloadVipData();
    }

    /**
     * Back handling for both the toolbar arrow and the system back key. The coupon expiry dialog
     * takes priority, then the upgrade dialog, and the activity finishes only when neither claims
     * the press. Both methods return true even when their dialog is already visible, so repeated
     * presses do not close the screen behind an open prompt.
     */
    private final void handleBackAction() {
        if (showExpiryDialog() || showUpgradeDialog()) {
            return;
        }
        finish();
    }

    /**
     * True for any coupon with time left, whether or not it is ticked or the tier reaches its
     * threshold.
     */
    private final boolean hasActiveCoupon() {
        VipRechargeCardResBean.VipCouponBean coupon = selectedCoupon;
        if (coupon == null) {
            return false;
        }
        return getCouponRemainingSeconds(coupon) > 0L;
    }

    /**
     * Filter for coupons arriving from the server. A blank token counts as no coupon, because
     * ticking, pending payment and popup tracking all match coupons by token.
     */
    private final boolean isCouponUsable(VipRechargeCardResBean.VipCouponBean coupon) {
        if (coupon == null) {
            return false;
        }
        if (StringsKt.isBlank(coupon.getToken())) {
            return false;
        }
        return getCouponRemainingSeconds(coupon) > 0L;
    }

    /**
     * Merges the coupon from a tier response into local state. Without a usable coupon, the
     * current one is kept only while shouldApplyPendingCoupon reports a pending coupon payment;
     * otherwise all coupon state is reset. With one, it becomes selectedCoupon, a pending token
     * for some other coupon is dropped, and the coupon is auto-ticked if nothing is ticked. The
     * views are then refreshed, and the popup is shown at most once per token when showPopup is
     * true.
     */
    private final void applyVipCoupon(VipRechargeCardResBean.VipCouponBean coupon) {
        if (!isCouponUsable(coupon)) {
            coupon = null;
        }
        if (coupon == null) {
            if (shouldApplyPendingCoupon()) {
                updateCouponSelection(getVipInfoAdapter().getSelectedItem());
                updateCouponView(getVipInfoAdapter().getSelectedItem());
                updatePriceViews(getVipInfoAdapter().getSelectedItem());
                return;
            }
            resetCouponState();
            return;
        }
        selectedCoupon = coupon;
        String pending = pendingCouponToken;
        if (pending != null && !Intrinsics.areEqual(pending, coupon.getToken())) {
            clearPendingCoupon();
        }
        String selected = selectedCouponToken;
        if (selected == null || StringsKt.isBlank(selected)) {
            selectedCouponToken = coupon.getToken();
        }
        updateCouponSelection(getVipInfoAdapter().getSelectedItem());
        updateCouponView(getVipInfoAdapter().getSelectedItem());
        updatePriceViews(getVipInfoAdapter().getSelectedItem());
        // Comparing against lastPopupToken stops every reload of the same coupon from reopening
        // the popup.
        if (Intrinsics.areEqual(coupon.getShowPopup(), Boolean.TRUE)
                && !Intrinsics.areEqual(coupon.getToken(), lastPopupToken)) {
            lastPopupToken = coupon.getToken();
            showCouponDialog(coupon);
        }
    }

    /**
     * Grid filter for tiers. Permanent tiers, and any whose name contains 终身, are always hidden. A
     * tier is shown when its days are 30, 90 or 360 to 365, or failing that when its name contains
     * 月, 季 or 年; a 7-day tier named without those characters is dropped.
     */
    private final boolean isDisplayableVip(VipRechargeCardResBean.VipInfoBean vipInfo) {
        if (vipInfo.getPermanent() == 1 || StringsKt.contains(vipInfo.getVipName(), "终身", false)) {
            return false;
        }
        int days = vipInfo.getDays();
        if (days == 30 || days == 90 || (360 <= days && days < 366)) {
            return true;
        }
        String vipName = vipInfo.getVipName();
        return StringsKt.contains(vipName, "月", false)
                || StringsKt.contains(vipName, "季", false)
                || StringsKt.contains(vipName, "年", false);
    }

    /**
     * Hands the Alipay launch to the main thread through ThreadExecutors, since it touches the
     * activity and shows toasts.
     */
    private final void postAlipayResult(PayResBean res, String pendingToken, VipRechargeCardResBean.VipInfoBean info) {
        ThreadExecutors.postOnMainThread(() -> runAlipay(this, res, info, pendingToken));
    }

    /**
     * Checks the chosen tier against the pay method, then sends the recharge request with the tier
     * id, the pay method's enum ordinal and a coupon token only if the coupon is ticked and
     * usable. Reordering RechargeEnum constants changes the value sent. The token, method and tier
     * are captured for the result callback.
     */
    private final void startRecharge(RechargeConstant.RechargeEnum rechargeType) {
        VipRechargeCardResBean.VipInfoBean selectedInfo = getVipInfoAdapter().getSelectedItem();
        if (selectedInfo == null) {
            KotlinUtilKt.showToast$default("请选择购买档位", false, 1, null);
            return;
        }
        if (rechargeType == RechargeConstant.RechargeEnum.WX_APP && selectedInfo.getWxPay() == 0) {
            KotlinUtilKt.showToast$default("当前档位暂不支持微信支付", false, 1, null);
            return;
        }
        if (rechargeType == RechargeConstant.RechargeEnum.ALIPAY_APP && selectedInfo.getAliPay() == 0) {
            KotlinUtilKt.showToast$default("当前档位暂不支持支付宝支付", false, 1, null);
            return;
        }
        String pendingToken = getActiveCouponToken();
        getWalletViewModel().toVipRecharge(selectedInfo.getId().toString(), rechargeType.ordinal(), pendingToken,
                payResult -> onRechargeResult(this, pendingToken, rechargeType, selectedInfo, payResult));
    }

    /**
     * Never-member check. An expired member still has vipDueTime above zero, so they do not count
     * as non-VIP and get no upgrade prompt.
     */
    private final boolean isNonVip() {
        return vipLevel == 0 && vipDueTime <= 0L;
    }

    /**
     * WeChat counterpart of postAlipayResult; the launch and order tracking run on the main
     * thread.
     */
    private final void postWxPayResult(PayResBean res, String pendingToken, VipRechargeCardResBean.VipInfoBean info) {
        ThreadExecutors.postOnMainThread(() -> runWxPay(this, res, info, pendingToken));
    }

    /**
     * Records the token used for the payment just launched and re-arms tryApplyCoupon by clearing
     * couponApplied. A null or blank token clears the pending state instead.
     */
    private final void setPendingCoupon(String token) {
        if (token != null && !StringsKt.isBlank(token)) {
            pendingCouponToken = token;
            couponApplied = false;
            return;
        }
        clearPendingCoupon();
    }

    /**
     * Prompt shown on leaving while a coupon is live. It returns false, letting the back press go
     * on, when it was already shown once, when there is no coupon, or when the coupon has expired,
     * which also resets coupon state. Otherwise it returns true and builds a dialog only if the
     * activity is alive and none is already up.
     */
    private final boolean showExpiryDialog() {
        if (tipDialogShown) {
            return false;
        }
        VipRechargeCardResBean.VipCouponBean coupon = selectedCoupon;
        if (coupon == null) {
            return false;
        }
        if (getCouponRemainingSeconds(coupon) <= 0L) {
            resetCouponState();
            return false;
        }
        if (!isFinishing() && !isDestroyed()) {
            Dialog current = expiryDialog;
            if (current == null || !current.isShowing()) {
                Dialog dialog = new Dialog(this, R.style.ShareDialog);
                dialog.setContentView(MineCenterResources.layout.dialog_gz_tip);
                dialog.setCanceledOnTouchOutside(true);
                TextView textView = dialog.findViewById(MineCenterResources.id.tip_text);
                TextView cancelView = dialog.findViewById(MineCenterResources.id.btn_cancel);
                TextView leaveView = dialog.findViewById(MineCenterResources.id.btn_leave);
                if (cancelView != null) {
                    cancelView.setOnClickListener(view -> onExpiryDialogCancel(dialog, view));
                }
                if (leaveView != null) {
                    leaveView.setOnClickListener(view -> onExpiryDialogLeave(dialog, this, view));
                }
                View contentView = dialog.findViewById(MineCenterResources.id.dialog_content);
                if (contentView != null) {
                    // Sizing is posted to the content view so it runs after the dialog has been
                    // shown.
                    contentView.post(() -> resizeExpiryDialog(dialog, this));
                }
                dialog.setOnDismissListener(dialogInterface -> onExpiryDialogDismiss(this, dialogInterface));
                expiryDialog = dialog;
                dialog.show();
                // Marked before the countdown starts, so later back presses skip this dialog even
                // if the user only cancels it.
                tipDialogShown = true;
                startExpiryCountdown(textView);
            }
        }
        return true;
    }

    /**
     * Reports the new order with its number, the tier id, the tier's list price and the pay
     * method's enum name. The price sent is the tier price, not the amount after the coupon.
     */
    private final void trackPayment(PayResBean res, VipRechargeCardResBean.VipInfoBean info,
            RechargeConstant.RechargeEnum type) {
        OrderReporter.reportOrder(res.getOrderNum(), info.getId(), info.getPrice(), type.name());
    }

    /**
     * Upgrade prompt for never-members without a live coupon. It returns true whenever that
     * condition holds, but builds a dialog only when the activity is alive and none is showing.
     * The layout is chosen by UserSession's theme flag.
     */
    private final boolean showUpgradeDialog() {
        if (!shouldShowUpgradeDialog()) {
            return false;
        }
        if (!isFinishing() && !isDestroyed()) {
            Dialog current = upgradeDialog;
            if (current == null || !current.isShowing()) {
                Dialog dialog = new Dialog(this, R.style.ShareDialog);
                dialog.setContentView(UserSession.INSTANCE.isAlternateTheme()
                        ? MineCenterResources.layout.dialog_gz_upgrade
                        : MineCenterResources.layout.dialog_gz_upgrade_alt);
                dialog.setCanceledOnTouchOutside(true);
                TextView cancelView = dialog.findViewById(MineCenterResources.id.btn_cancel);
                if (cancelView != null) {
                    cancelView.setOnClickListener(view -> onUpgradeDialogCancel(dialog, view));
                }
                TextView leaveView = dialog.findViewById(MineCenterResources.id.btn_leave);
                if (leaveView != null) {
                    leaveView.setOnClickListener(view -> onUpgradeDialogLeave(dialog, this, view));
                }
                View contentView = dialog.findViewById(MineCenterResources.id.dialog_content);
                if (contentView != null) {
                    VipCenterMianmianActivity activity = this;
                    contentView.post(() -> resizeUpgradeDialog(dialog, activity));
                }
                dialog.setOnDismissListener(dialogInterface -> onUpgradeDialogDismiss(this, dialogInterface));
                upgradeDialog = dialog;
                dialog.show();
            }
        }
        return true;
    }

    /**
     * Centres the dialog (17 is Gravity.CENTER) at 84% of the screen width with wrap-content
     * height. On a screen 1080 pixels wide that is 907 pixels.
     */
    public static final void resizeUpgradeDialog(Dialog dialog, VipCenterMianmianActivity activity) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(17);
            window.setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.84F), -2);
        }
    }

    public static void onBackClick(VipCenterMianmianActivity activity, View view) {
        activity.handleBackAction();
    }

    /**
     * Default-argument helper. Mask bit 2 replaces title, and bit 4 replaces subTitle, with an
     * empty string. Callers here pass 6, so matching uses only the code.
     */
    public static String resolveBenefitCode$default(VipCenterMianmianActivity activity, String code, String title,
            String subTitle, int mask, Object marker) {
        return activity.resolveBenefitCode(code, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? "" : subTitle);
    }

    /**
     * Writes the coupon line under the price in one of four states: no live coupon; live but below
     * the tier's threshold, showing the threshold in the normal colour; usable and ticked, showing
     * the discount in the selected colour; usable but not ticked, marked as available.
     */
    private final void updateCouponView(VipRechargeCardResBean.VipInfoBean info) {
        VipRechargeCardResBean.VipCouponBean coupon = selectedCoupon;
        if (coupon != null && getCouponRemainingSeconds(coupon) > 0L) {
            boolean applicable = isCouponApplicable(info);
            String defaultName = "会员礼券";
            if (!applicable) {
                String couponName = coupon.getCouponName();
                String name = !StringsKt.isBlank(couponName) ? couponName : defaultName;
                getBinding().textValue7.setText(name + " 满" + formatAmount(coupon.getUseThreshold()) + "可用 >");
                getBinding().textValue7.setTextColor(
                        ContextCompat.getColor(this, MineCenterResources.color.text_coupon_normal));
                return;
            }
            boolean selected = Intrinsics.areEqual(selectedCouponToken, coupon.getToken());
            String text;
            if (selected) {
                String couponName = coupon.getCouponName();
                String name = !StringsKt.isBlank(couponName) ? couponName : defaultName;
                text = name + " -¥" + formatAmount(coupon.getAmount()) + " >";
            } else {
                String couponName = coupon.getCouponName();
                text = (!StringsKt.isBlank(couponName) ? couponName : defaultName) + " 可用 >";
            }
            getBinding().textValue7.setText(text);
            getBinding().textValue7.setTextColor(ContextCompat.getColor(this, selected
                    ? MineCenterResources.color.text_coupon_selected
                    : MineCenterResources.color.text_coupon_normal));
            return;
        }
        getBinding().textValue7.setText("无可用红包 >");
        getBinding().textValue7.setTextColor(ContextCompat.getColor(this, MineCenterResources.color.text_coupon_normal));
    }

    /**
     * Avatar URL from the launching intent, read once through selfAvatarUrl$delegate. A missing
     * extra becomes an empty string.
     */
    public static String readSelfAvatar(VipCenterMianmianActivity activity) {
        String stringExtra = activity.getIntent().getStringExtra("selfUserHead");
        return stringExtra == null ? "" : stringExtra;
    }

    // Timestamps below 10^12 are treated as seconds and converted to milliseconds
    private final long normalizeTimestamp(long raw) {
        if (raw <= 0L) {
            return 0L;
        }
        // For example 1000 becomes 1000000, while a value of 10^12 or more is returned unchanged.
        return raw < 1000000000000L ? raw * 1000L : raw;
    }

    /**
     * Clearing the reference lets showCouponDetailDialog open the sheet again.
     */
    public static void onCouponDetailDismiss(VipCenterMianmianActivity activity, DialogInterface dialogInterface) {
        activity.couponDetailDialog = null;
    }

    /**
     * Numeric form used for comparisons and subtraction. Null, blank or unparsable input counts as
     * zero, so a tier with an unreadable price compares below any positive threshold.
     */
    private final BigDecimal parseAmount(String value) {
        if (value != null && !StringsKt.isBlank(value)) {
            try {
                return new BigDecimal(StringsKt.trim(value).toString());
            } catch (Exception e) {
                return BigDecimal.ZERO;
            }
        }
        return BigDecimal.ZERO;
    }

    private final void updateVipInfoView(VipRechargeCardResBean.VipInfoBean vipInfo) {}

    /**
     * Runs on the main thread after the order is created. It records the order, remembers the
     * coupon token for the return to this screen, sets the pay popup source and flag in UserSession,
     * then opens WeChat with the converted payment data.
     */
    public static void runWxPay(VipCenterMianmianActivity activity, PayResBean res,
            VipRechargeCardResBean.VipInfoBean info, String pendingToken) {
        activity.trackPayment(res, info, RechargeConstant.RechargeEnum.WX_APP);
        activity.setPendingCoupon(pendingToken);
        UserSession appConfig = UserSession.INSTANCE;
        appConfig.setPayPopSource("PAY_POP_VIP");
        appConfig.setPayPopFlag(false);
        PaymentUtils.launchWeChatPay(WxPayResponse.convert(res.getData()), activity);
    }

    public static void onCouponRuleClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Enables and fades the two pay rows by the tier's wxPay and aliPay flags; a null tier enables
     * both. It then picks payType: WeChat when chosen and allowed, Alipay when chosen and allowed
     * or when WeChat is barred and Alipay is allowed, otherwise WeChat. If both are barred,
     * payType stays WeChat and refreshPaySelection highlights neither row.
     */
    private final void updatePayButtons(VipRechargeCardResBean.VipInfoBean info) {
        boolean aliDisabled = false;
        boolean wxDisabled = info != null && info.getWxPay() == 0;
        if (info != null && info.getAliPay() == 0) {
            aliDisabled = true;
        }
        getBinding().layoutItem7.setEnabled(!wxDisabled);
        getBinding().layoutItem8.setEnabled(!aliDisabled);
        getBinding().layoutItem7.setAlpha(!wxDisabled ? 1.0F : 0.45F);
        getBinding().layoutItem8.setAlpha(!aliDisabled ? 1.0F : 0.45F);
        RechargeConstant.RechargeEnum current = payType;
        RechargeConstant.RechargeEnum result = RechargeConstant.RechargeEnum.WX_APP;
        if (current != result || wxDisabled) {
            RechargeConstant.RechargeEnum alipay = RechargeConstant.RechargeEnum.ALIPAY_APP;
            if (current == alipay && !aliDisabled || wxDisabled && !aliDisabled) {
                result = alipay;
            }
        }
        payType = result;
        refreshPaySelection();
    }

    public static void onWxPayClick(VipCenterMianmianActivity activity, View view) {
        if (!activity.getBinding().layoutItem7.isEnabled()) {
            return;
        }
        activity.payType = RechargeConstant.RechargeEnum.WX_APP;
        activity.refreshPaySelection();
    }

    /**
     * Central price refresh; a null tier falls back to the grid's selection. It sets the label and
     * the payable amount, redraws the coupon line and, if the benefit dialog is open, updates its
     * lowest price, pay button and coupon row. Every path that changes the tier or the coupon ends
     * here.
     */
    private final void updatePriceViews(VipRechargeCardResBean.VipInfoBean info) {
        if (info == null) {
            info = getVipInfoAdapter().getSelectedItem();
        }
        boolean applyCoupon = isCouponSelectedFor(info);
        BigDecimal payAmount = calculatePayAmount(info);
        getBinding().textValue8.setText(applyCoupon ? "券后合计 " : "应付 ");
        getBinding().textValue9.setText("¥" + formatPlainAmount(payAmount));
        updateCouponView(info);
        Dialog dialog = benefitDialog;
        if (dialog != null) {
            TextView lowest = dialog.findViewById(MineCenterResources.id.tv_lowest_price);
            if (lowest != null) {
                lowest.setText(buildLowestPriceText(info));
            }
            TextView action = dialog.findViewById(MineCenterResources.id.tv_pay_action);
            if (action != null) {
                action.setText(buildActionText(info));
            }
            updateDialogCoupon(dialog, info);
        }
    }

    /**
     * Alipay counterpart of runWxPay. When PaymentUtils reports that Alipay is not installed, it
     * only shows a toast, so no order is reported. Only this path logs the membership analytics
     * event.
     */
    public static void runAlipay(VipCenterMianmianActivity activity, PayResBean res,
            VipRechargeCardResBean.VipInfoBean info, String pendingToken) {
        if (PaymentUtils.isAlipayInstalled()) {
            activity.trackPayment(res, info, RechargeConstant.RechargeEnum.ALIPAY_APP);
            activity.setPendingCoupon(pendingToken);
            UserSession appConfig = UserSession.INSTANCE;
            appConfig.setPayPopSource("PAY_POP_VIP");
            appConfig.setPayPopFlag(false);
            PaymentUtils.payWithAlipay(res.getData(), activity);
            Analytics.trackEvent$default(Analytics.INSTANCE, "Successful_open_membership", null, 2, null);
            return;
        }
        ToastUtils.showShort("您尚未安装支付宝应用");
    }

    /**
     * Requests both streams again. Results come back through the LiveData observers set in
     * initData, not as return values.
     */
    private final void reloadVipData() {
        getWalletViewModel().loadCoinVipConf();
        getWalletViewModel().loadUserMineInfo();
    }

    public static void onExpiryDialogCancel(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Builds the validity line from normalized issue and expire times. When both fall on the same
     * calendar day, the start shows only the date; otherwise both ends include time to the second.
     * If either time is missing the result is an empty string.
     */
    private final String formatCouponDateRange(VipRechargeCardResBean.VipCouponBean coupon) {
        long issue = normalizeTimestamp(coupon.getIssueTime());
        long expire = normalizeTimestamp(coupon.getExpireTime());
        if (issue <= 0L || expire <= 0L) {
            return "";
        }
        SimpleDateFormat shortFmt = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        SimpleDateFormat fullFmt = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.CHINA);
        String issueDate = shortFmt.format(issue);
        String expireDate = shortFmt.format(expire);
        if (Intrinsics.areEqual(issueDate, expireDate)) {
            return issueDate + "-" + fullFmt.format(expire);
        }
        return fullFmt.format(issue) + "-" + fullFmt.format(expire);
    }

    /**
     * Converts dp with rounding. At density 2.75, 5 dp gives 13.75 + 0.5, truncated to 14 pixels.
     */
    private final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Stops the popup countdown whichever way the popup closes, and drops the reference so a new
     * popup can be tracked.
     */
    public static void onCouponDialogDismiss(VipCenterMianmianActivity activity, DialogInterface dialogInterface) {
        if (!Intrinsics.areEqual(activity.couponDialog, dialogInterface)) {
            return;
        }
        activity.cancelCouponCountdown();
        activity.couponDialog = null;
    }

    private final String formatCouponRemaining(VipRechargeCardResBean.VipCouponBean coupon) {
        return "剩余 " + formatCountdown(getCouponRemainingSeconds(coupon));
    }

    /**
     * Leave button of the expiry dialog. It closes the dialog and finishes the activity directly,
     * without going through handleBackAction.
     */
    public static void onExpiryDialogLeave(Dialog dialog, VipCenterMianmianActivity activity, View view) {
        dialog.dismiss();
        activity.finish();
    }

    /**
     * Builds the two-line expiry message and colours two ranges: the coupon text from 0 to the
     * prefix length, and the countdown, which starts after the two-character connector that
     * follows the prefix. With a 12-character prefix and 8-character time text the spans are 0 to
     * 12 and 14 to 22. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    private final CharSequence buildExpiryText(VipRechargeCardResBean.VipCouponBean coupon, long remainingSeconds) {
        String prefix = "满" + formatAmount(coupon.getUseThreshold()) + "元减" + formatAmount(coupon.getAmount())
                + "元优惠券";
        String timeText = formatCountdown(remainingSeconds);
        String message = prefix + "将在" + timeText + "\n后过期，确定不使用吗？";
        int prefixEnd = prefix.length() + 2;
        int timeEnd = prefixEnd + timeText.length();
        SpannableString spannable = new SpannableString(message);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#EA1F1F")), 0, prefix.length(), 33);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#EA1F1F")), prefixEnd, timeEnd, 33);
        return spannable;
    }

    /**
     * Opens the recharge agreement page under ServerUrls.BASE_URL from the dialog. Unlike
     * onAgreementClick, it has no fast-click guard.
     */
    public static void onDialogAgreementClick(View view) {
        Navigator.openWebPage$default(Navigator.INSTANCE, ServerUrls.BASE_URL + "/vip_czxy.html", true,
                null, 4, null);
    }

    /**
     * The use button only closes the popup; the coupon tick set by applyVipCoupon is left as it
     * is.
     */
    public static void onCouponUseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onUpgradeDialogLeave(Dialog dialog, VipCenterMianmianActivity activity, View view) {
        dialog.dismiss();
        activity.finish();
    }

    /**
     * Handles each tier response. Benefits are rebuilt first, then tiers are filtered by
     * isDisplayableVip, and the default tier is checked and selected before setList. Header
     * status, coupon, pay buttons and prices follow. The coupon step must come after selection,
     * because whether the coupon applies depends on the selected tier's price. When no tier passes
     * the filter, setSelectedItem is not called.
     */
    public static Unit onVipListLoaded(VipCenterMianmianActivity activity, VipRechargeCardResBean response) {
        activity.applyVipBenefits(response);
        List<VipRechargeCardResBean.VipInfoBean> objList = response.getObjList();
        ArrayList<VipRechargeCardResBean.VipInfoBean> displayList = new ArrayList<>();
        for (VipRechargeCardResBean.VipInfoBean element : objList) {
            if (activity.isDisplayableVip(element)) {
                displayList.add(element);
            }
        }
        if (!displayList.isEmpty()) {
            VipRechargeCardResBean.VipInfoBean defaultVip = activity.pickDefaultVip(displayList);
            for (VipRechargeCardResBean.VipInfoBean vipInfoBean : displayList) {
                // Check flags are set by equality with the default, so only that tier is drawn as
                // checked.
                vipInfoBean.setChecked(Intrinsics.areEqual(vipInfoBean, defaultVip));
            }
            activity.getVipInfoAdapter().setSelectedItem(defaultVip);
        }
        activity.getVipInfoAdapter().setList(displayList);
        Integer vipStatus = response.getVipStatus();
        activity.applyVipStatus(vipStatus != null ? vipStatus.intValue() : 0);
        activity.applyVipCoupon(response.getVipCoupon());
        VipRechargeCardResBean.VipInfoBean selectedInfo = activity.getVipInfoAdapter().getSelectedItem();
        activity.updateGiveCoinView(selectedInfo != null ? selectedInfo.getGiveCoin() : null);
        activity.updateVipInfoView(activity.getVipInfoAdapter().getSelectedItem());
        activity.updatePayButtons(activity.getVipInfoAdapter().getSelectedItem());
        activity.updatePriceViews(activity.getVipInfoAdapter().getSelectedItem());
        return Unit.INSTANCE;
    }

    /**
     * A row is shown as selected only if it matches payType and is enabled, so a barred method
     * never looks chosen. The open benefit dialog's icons follow the same rule through
     * updatePayIcons.
     */
    private final void refreshPaySelection() {
        boolean wxSelected = payType == RechargeConstant.RechargeEnum.WX_APP
                && getBinding().layoutItem7.isEnabled();
        boolean aliSelected = payType == RechargeConstant.RechargeEnum.ALIPAY_APP
                && getBinding().layoutItem8.isEnabled();
        getBinding().layoutItem7.setSelected(wxSelected);
        getBinding().layoutItem8.setSelected(aliSelected);
        updatePayIcons(benefitDialog);
    }

    public static void onUpgradeDialogDismiss(VipCenterMianmianActivity activity, DialogInterface dialogInterface) {
        activity.upgradeDialog = null;
    }

    /**
     * Mask bit 8 drops the benefit argument, so resolveBenefitDesc uses text or fallback only.
     */
    public static String resolveBenefitDesc$default(VipCenterMianmianActivity activity, String code, String fallback,
            String text, MianmianBenefit benefit, int mask, Object marker) {
        return activity.resolveBenefitDesc(code, fallback, text, (mask & 8) != 0 ? null : benefit);
    }

    /**
     * Hides the benefit card, shows the preview table only when benefits exist, and writes the
     * benefit count. The sex argument does not change the output.
     */
    private final void updateBenefitHeader(int sex) {
        View benefitCard = getBinding().layoutBanner;
        benefitCard.setVisibility(8);
        View benefitPreviewContainer = getBinding().layoutTop;
        benefitPreviewContainer.setVisibility(!benefitList.isEmpty() ? 0 : 8);
        getBinding().textValue2.setText("VIP " + benefitList.size() + " 大权益");
    }

    /**
     * Name from the launching intent, used until user info loads and as a fallback when the loaded
     * name is blank. A missing extra becomes an empty string.
     */
    public static String readSelfUserName(VipCenterMianmianActivity activity) {
        String stringExtra = activity.getIntent().getStringExtra("selfUserName");
        return stringExtra == null ? "" : stringExtra;
    }

    /**
     * Header status line. With no due time, status 0 reads as not yet opened and any other status
     * as currently enjoying privileges. A future due time shows the formatted date, and a past one
     * reads as expired.
     */
    private final String buildVipStatusText(int vipStatus, long expireMillis) {
        long now = System.currentTimeMillis();
        if (expireMillis <= 0L) {
            return vipStatus == 0 ? "尚未开通会员" : "正在享受会员特权";
        }
        if (expireMillis > now) {
            return "会员有效期至" + formatExpireTime(expireMillis);
        }
        return "会员已过期";
    }

    public static void onAgreementClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        Navigator.openWebPage$default(Navigator.INSTANCE, ServerUrls.BASE_URL + "/vip_czxy.html", true,
                null, 4, null);
    }

    /**
     * Callback of toVipRecharge with the created order. The coupon token is recorded, then the
     * matching launcher is posted to the main thread; other pay types do nothing.
     */
    public static void onRechargeResult(VipCenterMianmianActivity activity, String pendingToken,
            RechargeConstant.RechargeEnum rechargeType, VipRechargeCardResBean.VipInfoBean info, PayResBean payResult) {
        activity.setPendingCoupon(pendingToken);
        switch (rechargeType) {
            case WX_APP:
                activity.postWxPayResult(payResult, pendingToken, info);
                return;
            case ALIPAY_APP:
                activity.postAlipayResult(payResult, pendingToken, info);
                return;
            default:
                return;
        }
    }

    /**
     * Threshold check for a tier. The coupon must be live and the tier price at least the use
     * threshold: a price of 68 against a threshold of 50 passes, and 30 against 50 fails. Whether
     * the coupon is ticked does not matter here.
     */
    private final boolean isCouponApplicable(VipRechargeCardResBean.VipInfoBean info) {
        VipRechargeCardResBean.VipCouponBean coupon = selectedCoupon;
        if (coupon == null) {
            return false;
        }
        if (info == null) {
            return false;
        }
        if (getCouponRemainingSeconds(coupon) <= 0L) {
            return false;
        }
        return parseAmount(info.getPrice()).compareTo(parseAmount(coupon.getUseThreshold())) >= 0;
    }

    public static void onCouponCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Forgets the pending payment coupon; selectedCoupon and the tick are left unchanged.
     */
    private final void clearPendingCoupon() {
        pendingCouponToken = null;
        couponApplied = false;
    }

    /**
     * Scrolls the horizontal strip so the item sits 4 dp from the left edge. Items near the start
     * clamp to 0 instead of a negative offset.
     */
    public static void scrollToBenefitView(View targetView, VipCenterMianmianActivity activity) {
        int target = RangesKt.coerceAtLeast(targetView.getLeft() - activity.dpToPx(4), 0);
        activity.getBinding().horizontalScroll.smoothScrollTo(target, 0);
    }

    /**
     * Removes every trace of the coupon: the coupon and its tick, the pending token, both
     * countdowns and all three coupon dialogs. It then redraws the coupon line and prices at full
     * price. Called wherever a coupon is found expired.
     */
    private final void resetCouponState() {
        selectedCoupon = null;
        selectedCouponToken = null;
        clearPendingCoupon();
        cancelCouponCountdown();
        cancelExpiryCountdown();
        Dialog dialog = couponDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        Dialog dialog2 = couponDetailDialog;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
        Dialog dialog3 = expiryDialog;
        if (dialog3 != null) {
            dialog3.dismiss();
        }
        updateCouponView(getVipInfoAdapter().getSelectedItem());
        updatePriceViews(getVipInfoAdapter().getSelectedItem());
    }

    /**
     * WeChat choice inside the benefit dialog. It checks the selected tier's wxPay flag and shows
     * a toast instead of changing payType.
     */
    public static void onDialogWxPayClick(VipCenterMianmianActivity activity, View view) {
        VipRechargeCardResBean.VipInfoBean selected = activity.getVipInfoAdapter().getSelectedItem();
        if (selected != null && selected.getWxPay() == 0) {
            KotlinUtilKt.showToast$default("当前档位暂不支持微信支付", false, 1, null);
            return;
        }
        activity.payType = RechargeConstant.RechargeEnum.WX_APP;
        activity.refreshPaySelection();
    }

    /**
     * Returns the larger value by compareTo, so scale is ignored; when the two are equal, a is
     * returned.
     */
    private final BigDecimal maxDecimal(BigDecimal a, BigDecimal b) {
        if (a.compareTo(b) < 0) {
            return b;
        }
        return a;
    }

    /**
     * Stops the dialog carousel, and clears benefitDialog only if it still points at this dialog,
     * so a dialog already replaced by showBenefitDialog cannot wipe the newer reference.
     */
    public static void onBenefitDialogDismiss(VipCenterMianmianActivity activity, Dialog dialog,
            DialogInterface dialogInterface) {
        activity.cancelDialogCarousel();
        if (Intrinsics.areEqual(activity.benefitDialog, dialog)) {
            activity.benefitDialog = null;
        }
    }

    /**
     * Mask bit 1 passes a null benefit, so only chatDiscount or the fixed fallback can apply.
     */
    public static String buildBenefitDiscountText$default(VipCenterMianmianActivity activity,
            VipRechargeCardResBean.VipBenefitBean benefit, int mask, Object marker) {
        return activity.buildBenefitDiscountText((mask & 1) != 0 ? null : benefit);
    }

    /**
     * Tier chosen inside the benefit dialog; empty slots ignore taps. The grid adapter's selection
     * changes, the coupon tick, pay buttons and prices are refreshed, then all three option cards
     * are rebound to move the highlight.
     */
    public static void onVipOptionClick(VipRechargeCardResBean.VipInfoBean info, VipCenterMianmianActivity activity,
            Dialog dialog, View view) {
        if (info == null) {
            return;
        }
        activity.getVipInfoAdapter().checkItem(info);
        activity.updateCouponSelection(info);
        activity.updatePayButtons(info);
        activity.updatePriceViews(info);
        activity.bindVipOptions(dialog);
    }

    /**
     * Pay button in the benefit dialog. It uses the current payType, which updatePayButtons keeps
     * in line with the selected tier.
     */
    public static void onDialogPayClick(VipCenterMianmianActivity activity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        activity.startRecharge(activity.payType);
    }

    /**
     * Handles each user info response. It stores the membership level, the due time in
     * milliseconds and the sex, passes sex to the grid adapter, rebuilds benefits and redraws the
     * header with the loaded name.
     */
    public static Unit onMineInfoLoaded(VipCenterMianmianActivity activity, MineInfoResBean info) {
        activity.vipLevel = info.getVip();
        activity.vipDueTime = activity.normalizeTimestamp(info.getVipDueTime());
        activity.infoLoaded = true;
        activity.isFemaleUser = info.getSex() == 0;
        activity.getVipInfoAdapter().setRankingMode(activity.isFemaleUser);
        activity.refreshBenefits();
        activity.updateVipHeader(info.getUserName(), activity.vipLevel, activity.vipDueTime);
        activity.updateBenefitHeader(info.getSex());
        return Unit.INSTANCE;
    }

    /**
     * Mask 6 makes both optional flags true, so a tap selects the item, scrolls the pager to it
     * and restarts the carousel timer from zero.
     */
    public static final void onBenefitItemClick(VipCenterMianmianActivity activity, int index, View view) {
        selectBenefit$default(activity, index, false, false, 6, null);
    }

    /**
     * Reads isFemaleUser on first access, which is the UserSession value when the adapter is built
     * before user info arrives.
     */
    public static VipCenterAdapter createVipInfoAdapter(VipCenterMianmianActivity activity) {
        return new VipCenterAdapter(new ArrayList(), false, activity.isFemaleUser);
    }

    /**
     * Token sent with a recharge: present only when the coupon is ticked and usable for the
     * selected tier, otherwise null so the order is priced without it.
     */
    private final String getActiveCouponToken() {
        if (isCouponSelectedFor(getVipInfoAdapter().getSelectedItem())) {
            return selectedCouponToken;
        }
        return null;
    }

    /**
     * Mask bit 2 forces startAuto to true and bit 4 forces scrollPager to true. The carousel
     * passes 4, so it scrolls the pager without restarting itself.
     */
    public static void selectBenefit$default(VipCenterMianmianActivity activity, int index, boolean startAuto,
            boolean scrollPager, int mask, Object marker) {
        activity.selectBenefit(index, (mask & 2) != 0 ? true : startAuto, (mask & 4) != 0 ? true : scrollPager);
    }

    /**
     * Main open or renew button. It makes sure a tier is selected, picking the default if needed,
     * then opens the benefit dialog where payment happens.
     */
    public static void onOpenVipClick(VipCenterMianmianActivity activity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (activity.ensureSelectedVip() == null) {
            KotlinUtilKt.showToast$default("请选择购买档位", false, 1, null);
            return;
        }
        activity.showBenefitDialog();
    }

    /**
     * Vip level from the launching intent, 0 when absent; it is the only level known until user
     * info loads.
     */
    public static int readInitialVip(VipCenterMianmianActivity activity) {
        return activity.getIntent().getIntExtra("vip", 0);
    }

    /**
     * Keeps the tick in line with the tier. A usable coupon is auto-ticked when nothing is ticked,
     * and the tick is cleared when the tier falls below the threshold. So moving to a cheaper tier
     * and back ticks the coupon again, even if the user had unticked it.
     */
    private final void updateCouponSelection(VipRechargeCardResBean.VipInfoBean info) {
        VipRechargeCardResBean.VipCouponBean coupon = selectedCoupon;
        if (coupon == null) {
            return;
        }
        if (isCouponApplicable(info)) {
            String selected = selectedCouponToken;
            if (selected != null && !StringsKt.isBlank(selected)) {
                return;
            }
            selectedCouponToken = coupon.getToken();
            return;
        }
        selectedCouponToken = null;
    }

    public static void onCouponDetailClose(AppDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The coupon counts toward the price only if its token is the ticked one and it passes
     * isCouponApplicable for the given tier. Every price, label, dialog row and recharge path uses
     * this test.
     */
    private final boolean isCouponSelectedFor(VipRechargeCardResBean.VipInfoBean info) {
        VipRechargeCardResBean.VipCouponBean coupon = selectedCoupon;
        if (coupon == null) {
            return false;
        }
        if (!Intrinsics.areEqual(selectedCouponToken, coupon.getToken())) {
            return false;
        }
        return isCouponApplicable(info);
    }

    /**
     * Same sizing as resizeUpgradeDialog: centred at 84% of the screen width, posted so it runs
     * after show.
     */
    public static void resizeExpiryDialog(Dialog dialog, VipCenterMianmianActivity activity) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(17);
            window.setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.84F), -2);
        }
    }

    // True while a payment made with the pending coupon has not yet turned the user into an active member
    private final boolean shouldApplyPendingCoupon() {
        String token = pendingCouponToken;
        if (token == null) {
            return false;
        }
        VipRechargeCardResBean.VipCouponBean coupon = selectedCoupon;
        if (coupon == null) {
            return false;
        }
        if (!Intrinsics.areEqual(coupon.getToken(), token)) {
            return false;
        }
        if (getCouponRemainingSeconds(coupon) <= 0L) {
            clearPendingCoupon();
            return false;
        }
        // A user with level 1, or a due time still in the future, no longer counts as pending, so
        // the token is cleared and the caller resets the coupon.
        if (vipLevel != 1 && this.vipDueTime <= System.currentTimeMillis()) {
            return true;
        }
        clearPendingCoupon();
        return false;
    }

    /**
     * Fixed entry for the exposure benefit. Mask 64 (0x40) in the secondary constructor forces
     * fullImageRes to null, so pages draw it with its icon.
     */
    public final MianmianBenefit buildExposureBenefit() {
        return new MianmianBenefit("female_exposure", "首页排名靠前", "更多曝光机会",
                MineCenterResources.mipmap.ic_benefit_exposure, "首页排名靠前", "获得更多曝光机会", null,
                "首页排名", "普通展示", "排名靠前", "首页排名", "更多曝光", 64, null);
    }

    /**
     * Picks the first tier whose name contains 季, else the second tier, else the first, else null.
     * For [A, B, C] with no such name it returns B; for a single tier it returns that tier.
     */
    public final VipRechargeCardResBean.VipInfoBean pickDefaultVip(
            List<? extends VipRechargeCardResBean.VipInfoBean> vipList) {
        VipRechargeCardResBean.VipInfoBean seasonVip = null;
        for (VipRechargeCardResBean.VipInfoBean vipInfoBean : vipList) {
            if (StringsKt.contains(vipInfoBean.getVipName(), "季", false)) {
                seasonVip = vipInfoBean;
                break;
            }
        }
        if (seasonVip == null) {
            VipRechargeCardResBean.VipInfoBean second = CollectionsKt.getOrNull(vipList, 1);
            return second == null ? CollectionsKt.firstOrNull(vipList) : second;
        }
        return seasonVip;
    }

    /**
     * Same display rule as formatAmount for a parsed value: 20.00 shows as 20 and 19.90 as 19.9.
     */
    public final String formatPlainAmount(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }

    /**
     * Opens the purchase dialog with the benefit pager, tier options, pay methods and agreement.
     * An older dialog is dismissed first. benefitDialog is set before the pager is set up, because
     * the dialog carousel advances only while benefitDialog is this dialog. The window is sized
     * after show.
     */
    public final void showBenefitDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (ensureSelectedVip() == null) {
            KotlinUtilKt.showToast$default("请选择购买档位", false, 1, null);
            return;
        }
        Dialog it = benefitDialog;
        if (it != null) {
            it.dismiss();
        }
        Dialog infoDialog = new Dialog(this, R.style.ShareDialog);
        infoDialog.setContentView(MineCenterResources.layout.dialog_gz_main);
        infoDialog.setCanceledOnTouchOutside(true);
        benefitDialog = infoDialog;
        ImageView closeView = infoDialog.findViewById(MineCenterResources.id.iv_dialog_close);
        if (closeView != null) {
            closeView.setOnClickListener(view -> onBenefitDialogClose(infoDialog, view));
        }
        // Looked up again only to raise the close button above content that overlaps it.
        ImageView closeView2 = infoDialog.findViewById(MineCenterResources.id.iv_dialog_close);
        if (closeView2 != null) {
            closeView2.bringToFront();
        }
        TextView agreementView = infoDialog.findViewById(MineCenterResources.id.tv_dialog_agreement);
        if (agreementView != null) {
            agreementView.setOnClickListener(VipCenterMianmianActivity::onDialogAgreementClick);
        }
        TextView payView = infoDialog.findViewById(MineCenterResources.id.tv_pay_action);
        if (payView != null) {
            payView.setOnClickListener(view -> onDialogPayClick(this, view));
        }
        infoDialog.setOnDismissListener(dialogInterface -> onBenefitDialogDismiss(this, infoDialog, dialogInterface));
        setupDialogPager(infoDialog);
        bindVipOptions(infoDialog);
        infoDialog.show();
        Window window = infoDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            // Flag 2 is FLAG_DIM_BEHIND, here with a 0.58 dim, unlike the coupon popup, which
            // turns dimming off. The width is 84% of the screen.
            window.addFlags(2);
            window.setDimAmount(0.58F);
            window.setGravity(17);
            window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.84F), -2);
        }
    }

    /**
     * Advances the dialog pager every CAROUSEL_INTERVAL_MS and wraps around: with 3 pages, page 2
     * moves to 0. The chain stops on its own once the dialog is replaced or hidden, or has one
     * page. It never starts when benefitList has one item or fewer.
     */
    public final void startDialogCarousel(final Dialog dialog, final ViewPager2 pager) {
        cancelDialogCarousel();
        if (benefitList.size() <= 1) {
            return;
        }
        dialogCarousel = new Runnable() {
            @Override
            public void run() {
                if (Intrinsics.areEqual(benefitDialog, dialog) && dialog.isShowing()) {
                    RecyclerView.Adapter<?> adapter = pager.getAdapter();
                    int itemCount = adapter != null ? adapter.getItemCount() : 0;
                    if (itemCount > 1) {
                        int next = (pager.getCurrentItem() + 1) % itemCount;
                        pager.setCurrentItem(next, true);
                        getMainHandler().postDelayed(this, CAROUSEL_INTERVAL_MS);
                    }
                }
            }
        };
        getMainHandler().postDelayed(dialogCarousel, CAROUSEL_INTERVAL_MS);
    }

    public final WalletViewModel getWalletViewModel() {
        return (WalletViewModel) walletViewModel$delegate.getValue();
    }

    /**
     * Removes the pending dialog-carousel tick. The runnable also stops itself when its dialog is
     * no longer current.
     */
    public final void cancelDialogCarousel() {
        Runnable it = dialogCarousel;
        if (it != null) {
            getMainHandler().removeCallbacks(it);
        }
        dialogCarousel = null;
    }

    /**
     * Removes the pending main-carousel tick; startBenefitCarousel calls it first so only one
     * chain runs.
     */
    public final void cancelBenefitCarousel() {
        Runnable it = benefitCarousel;
        if (it != null) {
            getMainHandler().removeCallbacks(it);
        }
        benefitCarousel = null;
    }

    /**
     * Moves the main pager to selectedBenefitIndex, clamped to the list. It does nothing when the
     * pager's adapter holds a different count than benefitList, as when the list has changed but
     * setupBenefitPager has not yet rebuilt the adapter.
     */
    public final void scrollBenefitPager(boolean smooth) {
        ViewPager2 pager = getBinding().viewPager;
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        if (adapter != null && adapter.getItemCount() == benefitList.size()) {
            int targetIndex = RangesKt.coerceIn(selectedBenefitIndex, 0,
                    RangesKt.coerceAtLeast(CollectionsKt.getLastIndex(benefitList), 0));
            if (pager.getCurrentItem() != targetIndex) {
                pager.setCurrentItem(targetIndex, smooth);
            }
        }
    }

    /**
     * True for the text_discount code, or when any of the five texts mentions 文字聊天. A null part
     * becomes the text "null" in the merged string and does not match.
     */
    public final boolean isTextChatBenefit(String code, String title, String subTitle, String cardTitle,
            String cardDesc) {
        String merged = code + " " + title + " " + subTitle + " " + cardTitle + " " + cardDesc;
        return Intrinsics.areEqual(code, "text_discount")
                || StringsKt.contains(merged, "文字聊天", false);
    }

    /**
     * Maps a server benefit to the UI record. The code is trimmed, the icon comes from
     * benefitIconRes, and blank card or short texts fall back to title and subTitle. fullImageRes
     * is always null here, so pages built from server data show the icon layout.
     */
    public final MianmianBenefit toBenefit(VipRechargeCardResBean.VipBenefitBean api) {
        String code = StringsKt.trim(api.getCode()).toString();
        String title = api.getTitle();
        String subTitle = api.getSubTitle();
        int iconRes = benefitIconRes(code);
        String cardTitleValue = api.getCardTitle();
        String cardTitle = StringsKt.isBlank(cardTitleValue) ? api.getTitle() : cardTitleValue;
        String cardDescValue = api.getCardDesc();
        String cardDesc = StringsKt.isBlank(cardDescValue) ? api.getSubTitle() : cardDescValue;
        String tableName = api.getTableName();
        String nonMemberText = api.getNonMemberText();
        String memberText = api.getMemberText();
        String shortTitleValue = api.getShortTitle();
        String shortTitle = StringsKt.isBlank(shortTitleValue) ? api.getTitle() : shortTitleValue;
        String shortSubTitleValue = api.getShortSubTitle();
        String shortSubTitle = StringsKt.isBlank(shortSubTitleValue) ? api.getSubTitle() : shortSubTitleValue;
        return new MianmianBenefit(code, title, subTitle, iconRes, cardTitle, cardDesc, null, tableName,
                nonMemberText, memberText, shortTitle, shortSubTitle);
    }

    /**
     * A positive due time decides by comparison with now; only when it is absent does level 1
     * count as active. So level 1 with a past due time is inactive.
     */
    public final boolean isVipActive(int vipLevel, long vipDueTime) {
        if (vipDueTime > 0L) {
            return vipDueTime > System.currentTimeMillis();
        }
        return vipLevel == 1;
    }

    /**
     * Maps a code or its texts to a canonical code, in priority order: video_card; then
     * daily_coin, which also takes chat_card and coin or chat-card texts; then text_discount,
     * which also takes video_discount, the message-status codes and any text with 9.5; then
     * online_hide, flash_nickname, chat_bubble, vip_badge, avatar_frame, visitor_record and
     * chat_decoration. Anything else returns the code unchanged, so chat_card gives daily_coin.
     */
    public final String resolveBenefitCode(String code, String title, String subTitle) {
        String merged = code + " " + title + " " + subTitle;
        if (!Intrinsics.areEqual(code, "video_card") && !StringsKt.contains(merged, "免费视频", false)
                && !StringsKt.contains(merged, "视频卡", false)) {
            if (!Intrinsics.areEqual(code, "daily_coin") && !Intrinsics.areEqual(code, "chat_card")
                    && !StringsKt.contains(merged, "免费金币", false)
                    && !StringsKt.contains(merged, "聊天卡", false)) {
                if (Intrinsics.areEqual(code, "text_discount") || Intrinsics.areEqual(code, "video_discount")
                        || Intrinsics.areEqual(code, "msg_status") || Intrinsics.areEqual(code, "message_status")
                        || Intrinsics.areEqual(code, "read_status")
                        || StringsKt.contains(merged, "文字聊天", false)
                        || StringsKt.contains(merged, "视频聊天", false)
                        || StringsKt.contains(merged, "9.5", false)
                        || StringsKt.contains(merged, "消息状态", false)
                        || StringsKt.contains(merged, "已读未读", false)) {
                    return "text_discount";
                }
                if (!Intrinsics.areEqual(code, "online_hide")
                        && !StringsKt.contains(merged, "在线隐身", false)
                        && !StringsKt.contains(merged, "隐私空间", false)) {
                    if (!Intrinsics.areEqual(code, "flash_nickname")
                            && !StringsKt.contains(merged, "超闪昵称", false)) {
                        if (!Intrinsics.areEqual(code, "chat_bubble")
                                && !StringsKt.contains(merged, "聊天气泡", false)) {
                            if (!Intrinsics.areEqual(code, "vip_badge")
                                    && !StringsKt.contains(merged, "尊贵标识", false)) {
                                if (!Intrinsics.areEqual(code, "avatar_frame")
                                        && !StringsKt.contains(merged, "头像框", false)) {
                                    if (!Intrinsics.areEqual(code, "visitor_record")
                                            && !StringsKt.contains(merged, "访客记录", false)
                                            && !StringsKt.contains(merged, "谁访问过", false)) {
                                        if (!Intrinsics.areEqual(code, "chat_decoration")
                                                && !StringsKt.contains(merged, "聊天装扮", false)) {
                                            return code;
                                        }
                                        return "chat_decoration";
                                    }
                                    return "visitor_record";
                                }
                                return "avatar_frame";
                            }
                            return "vip_badge";
                        }
                        return "chat_bubble";
                    }
                    return "flash_nickname";
                }
                return "online_hide";
            }
            return "daily_coin";
        }
        return "video_card";
    }

    /**
     * Highlights the dot at index and resets the rest. An index beyond the dot count leaves every
     * dot unselected.
     */
    public final void updatePageIndicator(Dialog dialog, int index) {
        LinearLayout container = dialog.findViewById(MineCenterResources.id.dialog_indicator);
        if (container == null) {
            return;
        }
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            if (child != null) {
                child.setBackgroundResource(i == index ? MineCenterResources.drawable.dialog_gz_point_selected
                        : MineCenterResources.drawable.dialog_gz_point_nor);
            }
        }
    }

    /**
     * Rebuilds benefitList and the page views, then syncs an open benefit dialog. Its pager
     * adapter is reused with the new list and the dots rebuilt; when the pager has no such
     * adapter, the dialog pager is set up from scratch.
     */
    public final void refreshBenefits() {
        benefitList = filterBenefits(allBenefitList);
        renderBenefits();
        Dialog it = benefitDialog;
        if (it != null) {
            ViewPager2 dialogPager = it.findViewById(MineCenterResources.id.dialog_benefit_pager);
            if (dialogPager == null) {
                return;
            }
            RecyclerView.Adapter<?> viewPagerAdapter = dialogPager.getAdapter();
            MianmianBenefitPagerAdapter adapter = viewPagerAdapter instanceof MianmianBenefitPagerAdapter
                    ? (MianmianBenefitPagerAdapter) viewPagerAdapter : null;
            if (adapter == null) {
                setupDialogPager(it);
                return;
            }
            adapter.setBenefits(benefitList);
            int targetIndex = RangesKt.coerceIn(selectedBenefitIndex, 0,
                    RangesKt.coerceAtLeast(CollectionsKt.getLastIndex(benefitList), 0));
            dialogPager.setCurrentItem(targetIndex, false);
            buildPageIndicator(it);
            updatePageIndicator(it, targetIndex);
        }
    }

    public final void updateGiveCoinView(String giveCoin) {}

    /**
     * Stores the chat discount and converts server benefits in order. A missing list gives no
     * benefits, and a null response changes nothing, leaving the old benefits on screen.
     */
    public final void applyVipBenefits(VipRechargeCardResBean response) {
        if (response == null) {
            return;
        }
        chatDiscount = response.getVipChatDiscount();
        List<VipRechargeCardResBean.VipBenefitBean> benefits = response.getVipBenefits();
        Iterable<VipRechargeCardResBean.VipBenefitBean> source = benefits == null ? CollectionsKt.emptyList() : benefits;
        ArrayList<MianmianBenefit> apiBenefits = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));
        for (VipRechargeCardResBean.VipBenefitBean item : source) {
            apiBenefits.add(toBenefit(item));
        }
        allBenefitList = apiBenefits;
        refreshBenefits();
    }

    /**
     * Draws the benefit section from benefitList. When it is empty, it clears the strip, installs
     * empty pager adapters in the page and dialog, blanks the texts, hides the section and stops
     * both carousels. Otherwise it clamps the index, rebuilds the strip and table, resets the
     * pager, shows the selection and restarts the carousel.
     */
    public final void renderBenefits() {
        if (benefitList.isEmpty()) {
            getBinding().layoutRights.removeAllViews();
            getBinding().viewPager.setAdapter(new MianmianBenefitPagerAdapter(CollectionsKt.emptyList()));
            getBinding().textValue3.setText("");
            getBinding().textValue4.setText("");
            getBinding().imageMedal.setVisibility(8);
            getBinding().imageLevel.setVisibility(8);
            getBinding().layoutItem2.setVisibility(8);
            cancelDialogCarousel();
            getBinding().textValue2.setText("VIP 0 大权益");
            getBinding().layoutTop.setVisibility(8);
            getBinding().viewPager.setVisibility(8);
            cancelBenefitCarousel();
            Dialog dialog = benefitDialog;
            if (dialog != null) {
                ViewPager2 dialogPager = dialog.findViewById(MineCenterResources.id.dialog_benefit_pager);
                if (dialogPager != null) {
                    dialogPager.setAdapter(new MianmianBenefitPagerAdapter(CollectionsKt.emptyList()));
                }
            }
            return;
        }
        getBinding().viewPager.setVisibility(0);
        getBinding().layoutTop.setVisibility(0);
        // Clamping first matters because the new list may be shorter than the old one: with 3
        // benefits an old index of 5 becomes 2.
        selectedBenefitIndex = RangesKt.coerceIn(selectedBenefitIndex, 0,
                RangesKt.coerceAtLeast(CollectionsKt.getLastIndex(benefitList), 0));
        renderBenefitItems();
        renderBenefitIcons();
        getBinding().textValue2.setText("VIP " + benefitList.size() + " 大权益");
        setupBenefitPager();
        updateSelectedBenefit();
        scrollToSelectedBenefit();
        startBenefitCarousel();
    }

    /**
     * Title icon follows UserSession's theme flag, the same flag that picks the upgrade dialog
     * layout.
     */
    public final void updateVipIcon() {
        if (UserSession.INSTANCE.isAlternateTheme()) {
            getBinding().imageCrown.setImageResource(MineCenterResources.mipmap.ic_vip_title_alt);
            return;
        }
        getBinding().imageCrown.setImageResource(MineCenterResources.mipmap.ic_vip_title);
    }

    /**
     * Returns the given list itself, so benefitList is the same list object as allBenefitList.
     */
    public final List<MianmianBenefit> filterBenefits(List<MianmianBenefit> benefits) {
        return benefits;
    }

    /**
     * One 5 dp dot per benefit with 8 dp between dots, the one at selectedBenefitIndex
     * highlighted. Old dots are removed first, so repeated calls do not stack them.
     */
    public final void buildPageIndicator(Dialog dialog) {
        LinearLayout container = dialog.findViewById(MineCenterResources.id.dialog_indicator);
        if (container == null) {
            return;
        }
        container.removeAllViews();
        int index = 0;
        for (MianmianBenefit ignored : benefitList) {
            int i = index;
            index++;
            View dot = new View(this);
            dot.setBackgroundResource(i == selectedBenefitIndex ? MineCenterResources.drawable.dialog_gz_point_selected
                    : MineCenterResources.drawable.dialog_gz_point_nor);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx(5), dpToPx(5));
            if (i > 0) {
                layoutParams.setMarginStart(dpToPx(8));
            }
            dot.setLayoutParams(layoutParams);
            container.addView(dot);
        }
    }

    /**
     * Rebuilds the comparison table. The container's first child is kept and every later row is
     * removed, then one row is added per benefit with a non-blank tableName.
     */
    public final void renderBenefitIcons() {
        ViewGroup container = getBinding().layoutTop;
        while (container.getChildCount() > 1) {
            container.removeViewAt(1);
        }
        ArrayList<MianmianBenefit> rows = new ArrayList<>();
        for (MianmianBenefit benefit : benefitList) {
            if (!StringsKt.isBlank(benefit.getTableName())) {
                rows.add(benefit);
            }
        }
        for (MianmianBenefit benefit : rows) {
            container.addView(createBenefitRow(benefit));
        }
    }

    /**
     * Shows the dialog's coupon row only while the coupon is ticked and usable for the tier, with
     * its name (a default label when blank) and the discount amount.
     */
    public final void updateDialogCoupon(Dialog dialog, VipRechargeCardResBean.VipInfoBean info) {
        if (dialog == null) {
            return;
        }
        LinearLayout couponRow = dialog.findViewById(MineCenterResources.id.dialog_coupon_row);
        if (couponRow == null) {
            return;
        }
        VipRechargeCardResBean.VipCouponBean coupon = selectedCoupon;
        if (coupon == null || !isCouponSelectedFor(info)) {
            couponRow.setVisibility(8);
            return;
        }
        couponRow.setVisibility(0);
        TextView couponName = dialog.findViewById(MineCenterResources.id.tv_dialog_coupon_name);
        if (couponName != null) {
            String name = coupon.getCouponName();
            couponName.setText(StringsKt.isBlank(name) ? "会员礼券" : name);
        }
        TextView couponAmount = dialog.findViewById(MineCenterResources.id.tv_dialog_coupon_amount);
        if (couponAmount != null) {
            couponAmount.setText("-¥" + formatAmount(coupon.getAmount()));
        }
    }

    /**
     * Prefers the first number in the tier's unitPrice, shown as a per-day figure; a unitPrice
     * containing 1.2 gives 1.2. Without a number it falls back to the formatted total price, and 0
     * for a null tier.
     */
    public final String buildLowestPriceText(VipRechargeCardResBean.VipInfoBean info) {
        String unitPriceValue = info != null ? info.getUnitPrice() : null;
        String trimmed = unitPriceValue != null ? StringsKt.trim(unitPriceValue).toString() : null;
        String unitPrice = trimmed == null ? "" : trimmed;
        MatchResult match = (new Regex("\\d+(\\.\\d+)?")).find(unitPrice, 0);
        String perDay = match != null ? match.getValue() : null;
        if (perDay != null && !StringsKt.isBlank(perDay)) {
            return "低至" + perDay + "元/天";
        }
        return "低至" + formatAmount(info != null ? info.getPrice() : null) + "元";
    }

    /**
     * Mirrors refreshPaySelection inside the benefit dialog. A method is checked only when chosen
     * and allowed by the selected tier, and barred rows fade to 45%.
     */
    public final void updatePayIcons(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        VipRechargeCardResBean.VipInfoBean selected = getVipInfoAdapter().getSelectedItem();
        boolean wxDisabled = selected != null && selected.getWxPay() == 0;
        VipRechargeCardResBean.VipInfoBean selected2 = getVipInfoAdapter().getSelectedItem();
        boolean aliDisabled = selected2 != null && selected2.getAliPay() == 0;
        RechargeConstant.RechargeEnum current = payType;
        boolean wxChecked = current == RechargeConstant.RechargeEnum.WX_APP && !wxDisabled;
        boolean aliChecked = current == RechargeConstant.RechargeEnum.ALIPAY_APP && !aliDisabled;
        ImageView wxIcon = dialog.findViewById(MineCenterResources.id.iv_wx_check);
        if (wxIcon != null) {
            wxIcon.setImageResource(wxChecked ? MineCenterResources.mipmap.ic_pay_checked
                    : MineCenterResources.mipmap.ic_pay_unchecked);
        }
        ImageView aliIcon = dialog.findViewById(MineCenterResources.id.iv_ali_check);
        if (aliIcon != null) {
            aliIcon.setImageResource(aliChecked ? MineCenterResources.mipmap.ic_pay_checked
                    : MineCenterResources.mipmap.ic_pay_unchecked);
        }
        LinearLayout wxRow = dialog.findViewById(MineCenterResources.id.dialog_wx_pay);
        if (wxRow != null) {
            wxRow.setAlpha(!wxDisabled ? 1.0F : 0.45F);
        }
        LinearLayout aliRow = dialog.findViewById(MineCenterResources.id.dialog_ali_pay);
        if (aliRow != null) {
            aliRow.setAlpha(!aliDisabled ? 1.0F : 0.45F);
        }
    }

    /**
     * Uses opening wording for users with no active membership and no due time, and renewal
     * wording otherwise. With a ticked, usable coupon the price after the coupon is prefixed: a 30
     * tier with a 10 coupon shows 20 before the wording.
     */
    public final String buildActionText(VipRechargeCardResBean.VipInfoBean info) {
        String actionText;
        if (!isVipActive(vipLevel, this.vipDueTime) && this.vipDueTime <= 0L) {
            actionText = "立即开通";
        } else {
            actionText = "立即续费";
        }
        if (!isCouponSelectedFor(info)) {
            return actionText;
        }
        return "¥" + formatPlainAmount(calculatePayAmount(info)) + " " + actionText;
    }

    /**
     * Fills the dialog's three fixed option cards. Each slot takes the first tier whose name
     * contains 月, 季 or 年 in turn, else the tier at index 0, 1 or 2, else nothing. It then wires
     * the pay rows and refreshes the action text, lowest price, coupon row and pay icons for the
     * selected tier. It is called again after an option tap to move the highlight.
     */
    public final void bindVipOptions(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        List<VipRechargeCardResBean.VipInfoBean> list = getVipInfoAdapter().getData();
        VipRechargeCardResBean.VipInfoBean monthVip = null;
        for (VipRechargeCardResBean.VipInfoBean vipInfoBean : list) {
            if (StringsKt.contains(vipInfoBean.getVipName(), "月", false)) {
                monthVip = vipInfoBean;
                break;
            }
        }
        if (monthVip == null) {
            monthVip = CollectionsKt.getOrNull(list, 0);
        }
        VipRechargeCardResBean.VipInfoBean seasonVip = null;
        for (VipRechargeCardResBean.VipInfoBean vipInfoBean : list) {
            if (StringsKt.contains(vipInfoBean.getVipName(), "季", false)) {
                seasonVip = vipInfoBean;
                break;
            }
        }
        if (seasonVip == null) {
            seasonVip = CollectionsKt.getOrNull(list, 1);
        }
        VipRechargeCardResBean.VipInfoBean yearVip = null;
        for (VipRechargeCardResBean.VipInfoBean vipInfoBean : list) {
            if (StringsKt.contains(vipInfoBean.getVipName(), "年", false)) {
                yearVip = vipInfoBean;
                break;
            }
        }
        if (yearVip == null) {
            yearVip = CollectionsKt.getOrNull(list, 2);
        }
        bindVipOption(dialog, MineCenterResources.id.option_month, MineCenterResources.id.tv_option_month_title,
                MineCenterResources.id.tv_option_month_price, MineCenterResources.id.tv_option_month_original,
                "月会员", monthVip);
        bindVipOption(dialog, MineCenterResources.id.option_season, MineCenterResources.id.tv_option_season_title,
                MineCenterResources.id.tv_option_season_price, MineCenterResources.id.tv_option_season_original,
                "季会员", seasonVip);
        bindVipOption(dialog, MineCenterResources.id.option_year, MineCenterResources.id.tv_option_year_title,
                MineCenterResources.id.tv_option_year_price, MineCenterResources.id.tv_option_year_original,
                "年会员", yearVip);
        LinearLayout wxPayLayout = dialog.findViewById(MineCenterResources.id.dialog_wx_pay);
        if (wxPayLayout != null) {
            wxPayLayout.setOnClickListener(view -> onDialogWxPayClick(this, view));
        }
        LinearLayout aliPayLayout = dialog.findViewById(MineCenterResources.id.dialog_ali_pay);
        if (aliPayLayout != null) {
            aliPayLayout.setOnClickListener(view -> onDialogAliPayClick(this, view));
        }
        TextView action = dialog.findViewById(MineCenterResources.id.tv_pay_action);
        if (action != null) {
            action.setText(buildActionText(getVipInfoAdapter().getSelectedItem()));
        }
        TextView lowest = dialog.findViewById(MineCenterResources.id.tv_lowest_price);
        if (lowest != null) {
            lowest.setText(buildLowestPriceText(getVipInfoAdapter().getSelectedItem()));
        }
        updateDialogCoupon(dialog, getVipInfoAdapter().getSelectedItem());
        updatePayIcons(dialog);
    }

    /**
     * Builds the text-chat discount entry with discountText, such as a label from
     * buildBenefitDiscountText, spliced into its titles. Mask 64 leaves fullImageRes null.
     */
    public final MianmianBenefit buildTextChatBenefit(String discountText) {
        return new MianmianBenefit("text_discount", "文字聊天", "费用享" + discountText,
                MineCenterResources.mipmap.ic_benefit_text_discount, "文字聊天" + discountText,
                "会员文字聊天费用享" + discountText, null, "文字聊天", "原价", "费用享" + discountText,
                "文字聊天", "费用享" + discountText, 64, null);
    }

    /**
     * Draws one option card. It is highlighted when its tier is the grid selection, and faded when
     * the slot has no tier. The price's first character, the currency sign, is drawn at 0.58 size,
     * and the original price is struck through (0x10 is STRIKE_THRU_TEXT_FLAG). The click listener
     * captures this tier.
     */
    public final void bindVipOption(Dialog dialog, int containerId, int titleId, int priceId, int originalId,
            String label, VipRechargeCardResBean.VipInfoBean info) {
        ConstraintLayout container = dialog.findViewById(containerId);
        if (container == null) {
            return;
        }
        boolean selected = info != null && Intrinsics.areEqual(info, getVipInfoAdapter().getSelectedItem());
        container.setSelected(selected);
        container.setAlpha(info == null ? 0.45F : 1.0F);
        container.setBackgroundResource(selected ? MineCenterResources.drawable.dialog_gz_option_s
                : MineCenterResources.drawable.dialog_gz_option_nor);
        TextView titleView = dialog.findViewById(titleId);
        if (titleView != null) {
            titleView.setText(label);
            titleView.setTextColor(ContextCompat.getColor(titleView.getContext(),
                    selected ? MineCenterResources.color.text_white : MineCenterResources.color.text_dark));
            titleView.setBackgroundResource(selected ? MineCenterResources.drawable.approve_bt
                    : MineCenterResources.drawable.approve_bt_nor);
        }
        TextView priceView = dialog.findViewById(priceId);
        if (priceView != null) {
            String priceText = "¥" + formatAmount(info != null ? info.getPrice() : null);
            SpannableString spannable = new SpannableString(priceText);
            if (priceText.length() > 1) {
                spannable.setSpan(new RelativeSizeSpan(0.58F), 0, 1, 33);
            }
            priceView.setText(spannable);
            priceView.setTextColor(Color.parseColor(selected ? "#B95D0B" : "#111111"));
        }
        TextView originalView = dialog.findViewById(originalId);
        if (originalView != null) {
            originalView.setText(formatAmount(info != null ? info.getOriginalPrice() : null));
            originalView.setPaintFlags(originalView.getPaintFlags() | 0x10);
            originalView.setTextColor(Color.parseColor(selected ? "#8C5D26" : "#666666"));
        }
        container.setOnClickListener(view -> onVipOptionClick(info, this, dialog, view));
    }

    @Override
    public int initContentView() {
        return MineCenterResources.layout.user_act_vip_center_mianmian_lay;
    }

    /**
     * Both observers are tied to this activity's lifecycle, so callbacks arrive on the main thread
     * only while it is at least started. The first loads requested in initView are delivered here.
     */
    @Override
    public void initData() {
        LiveData mineInfoData = getWalletViewModel().getMineInfo();
        Function1<MineInfoResBean, Unit> mineInfoCallback = info -> onMineInfoLoaded(this, info);
        mineInfoData.observe(this, new VipFunctionObserver(mineInfoCallback));
        LiveData vipListData = getWalletViewModel().getVipConfList();
        Function1<VipRechargeCardResBean, Unit> vipListCallback = response -> onVipListLoaded(this, response);
        vipListData.observe(this, new VipFunctionObserver(vipListCallback));
    }

    /**
     * Registers for EventBus pay results, which onDestroy unregisters. It applies status bar
     * insets, draws the header from intent extras, installs the three-column tier grid and all
     * click listeners, and finally requests user info and tiers. The first updateVipHeader runs
     * with vipDueTime 0, so only the intent's vip level decides the first header state.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        getBinding().imageBadge.setOnClickListener(view -> onBackClick(this, view));
        getBinding().containerFrame.setPadding(0, KotlinUtilKt.getStatusBarHeight(), 0, 0);
        View root = getBinding().getRoot();
        SystemBarInsetHelper.Target[] targets = new SystemBarInsetHelper.Target[2];
        LinearLayout topBarLayout = getBinding().layoutItem1;
        targets[0] = SystemBarInsetHelper.heightAndPadding(topBarLayout);
        LinearLayout bottomPayLayout = getBinding().layoutItem9;
        targets[1] = SystemBarInsetHelper.padding(bottomPayLayout);
        SystemBarInsetHelper.apply(root, targets);
        GlideHelper.load(KotlinUtilKt.getAppContext(), getSelfAvatarUrl(), getBinding().avatarView);
        vipLevel = getInitialVip();
        updateVipIcon();
        updateVipHeader(getSelfUserName(), vipLevel, this.vipDueTime);
        getBinding().recyclerList.setLayoutManager(new GridLayoutManager(KotlinUtilKt.getAppContext(), 3));
        getBinding().recyclerList.setNestedScrollingEnabled(false);
        getBinding().recyclerList.setAdapter(getVipInfoAdapter());
        updateVipInfoView(null);
        renderBenefits();
        getBinding().layoutItem7.setOnClickListener(view -> onWxPayClick(this, view));
        getBinding().layoutItem8.setOnClickListener(view -> onAliPayClick(this, view));
        getVipInfoAdapter().setItemClickListener(bean -> { onVipInfoSelected(this, bean); return kotlin.Unit.INSTANCE; });
        getBinding().textValue10.setOnClickListener(view -> onOpenVipClick(this, view));
        getBinding().textValue7.setOnClickListener(view -> onCouponTextClick(this, view));
        getBinding().textValue11.setOnClickListener(VipCenterMianmianActivity::onAgreementClick);
        getWalletViewModel().loadUserMineInfo();
        getWalletViewModel().loadCoinVipConf();
    }

    /**
     * Short description for a benefit code. Counting perks use the benefit's shortSubTitle when a
     * benefit is given; text_discount and online_hide keep text; cosmetic perks show a fixed
     * members-only label; and unknown codes use fallback. A blank result also falls back.
     */
    public final String resolveBenefitDesc(String code, String fallback, String text, MianmianBenefit benefit) {
        String resolved = text;
        switch (resolveBenefitCode$default(this, code, null, null, 6, null)) {
            case "video_card":
            case "daily_coin":
            case "chat_card":
            case "visitor_record":
            case "chat_decoration":
                if (benefit != null) {
                    resolved = benefit.getShortSubTitle();
                }
                break;
            case "text_discount":
            case "online_hide":
                break;
            case "flash_nickname":
            case "vip_badge":
            case "avatar_frame":
            case "chat_bubble":
                resolved = "会员专属";
                break;
            default:
                resolved = fallback;
                break;
        }
        if (StringsKt.isBlank(resolved)) {
            return fallback;
        }
        return resolved;
    }

    /**
     * Creates one strip item per benefit and stores them in benefitViews in the same order,
     * replacing both the old views and the old list.
     */
    public final void renderBenefitItems() {
        ViewGroup container = getBinding().layoutRights;
        container.removeAllViews();
        List<View> views = new ArrayList<>();
        int index = 0;
        for (MianmianBenefit benefit : benefitList) {
            int i = index;
            index++;
            View view = createBenefitPageItem(benefit, i);
            container.addView(view);
            views.add(view);
        }
        benefitViews = views;
    }

    /**
     * Payable amount for a tier: full price unless the coupon is ticked and usable, in which case
     * price minus coupon amount, floored at zero. 30 with a 10 coupon gives 20; 5 with a 10 coupon
     * gives 0.
     */
    public final BigDecimal calculatePayAmount(VipRechargeCardResBean.VipInfoBean info) {
        BigDecimal price = parseAmount(info != null ? info.getPrice() : null);
        if (!isCouponSelectedFor(info)) {
            return price;
        }
        VipRechargeCardResBean.VipCouponBean coupon = selectedCoupon;
        BigDecimal result = price.subtract(parseAmount(coupon != null ? coupon.getAmount() : null));
        return maxDecimal(result, BigDecimal.ZERO);
    }

    /**
     * Highlights the strip item at selectedBenefitIndex and shows its detail: a full image when
     * the benefit has one, otherwise its icon with card title and description.
     */
    public final void updateSelectedBenefit() {
        int selectedResId = MineCenterResources.drawable.dialog_gz_bg_s;
        int normalResId = MineCenterResources.drawable.dialog_gz_bg_nor;
        int index = 0;
        for (View view : benefitViews) {
            int i = index;
            index++;
            view.setBackgroundResource(selectedBenefitIndex == i ? selectedResId : normalResId);
        }
        List<MianmianBenefit> list = benefitList;
        MianmianBenefit benefit = CollectionsKt.getOrNull(list, RangesKt.coerceIn(selectedBenefitIndex, 0,
                RangesKt.coerceAtLeast(CollectionsKt.getLastIndex(list), 0)));
        if (benefit == null) {
            return;
        }
        getBinding().textValue3.setText(benefit.getTitle());
        getBinding().textValue4.setText(benefit.getSubTitle());
        if (benefit.getFullImageRes() != null) {
            getBinding().imageMedal.setVisibility(0);
            getBinding().imageMedal.setImageResource(benefit.getFullImageRes());
            getBinding().imageLevel.setVisibility(8);
            getBinding().layoutItem2.setVisibility(8);
            return;
        }
        getBinding().imageMedal.setVisibility(8);
        getBinding().imageLevel.setVisibility(0);
        getBinding().layoutItem2.setVisibility(0);
        getBinding().imageLevel.setImageResource(benefit.getIconRes());
        getBinding().textValue5.setText(benefit.getCardTitle());
        getBinding().textValue6.setText(benefit.getCardDesc());
    }

    /**
     * Draws one of three header states. Active shows the name (the intent name if blank), the
     * status text and renewal wording. Expired shows the name, a renewal hint and renewal wording.
     * A never-member sees a placeholder name, a hidden status line and opening wording.
     */
    public final void updateVipHeader(String userName, int vipStatus, long expireMillis) {
        boolean activeFlag = isVipActive(vipStatus, expireMillis);
        boolean expiredFlag = expireMillis > 0L && expireMillis <= System.currentTimeMillis();
        if (activeFlag) {
            getBinding().textTitle.setText(StringsKt.isBlank(userName) ? getSelfUserName() : userName);
            getBinding().textValue1.setText(buildVipStatusText(1, expireMillis));
            getBinding().textValue1.setVisibility(0);
            getBinding().textValue10.setText("立即续费");
            return;
        }
        getBinding().textTitle.setText(expiredFlag ? StringsKt.isBlank(userName) ? getSelfUserName() : userName
                : "暂未开通");
        getBinding().textValue1.setText(expiredFlag ? "会员已过期，续费享特权" : "开通后每日领视频卡和免费金币");
        getBinding().textValue1.setVisibility(expiredFlag ? 0 : 8);
        getBinding().textValue10.setText(expiredFlag ? "立即续费" : "立即开通");
    }

    /**
     * Full-image resource for codes that have one after resolveBenefitCode; other codes get null
     * and are drawn with their icon.
     */
    public final Integer benefitFullImageRes(String code) {
        switch (resolveBenefitCode$default(this, code, null, null, 6, null)) {
            case "video_card":
                return MineCenterResources.mipmap.img_benefit_video_card;
            case "flash_nickname":
                return MineCenterResources.mipmap.img_benefit_flash_nickname;
            case "vip_badge":
                return MineCenterResources.mipmap.img_benefit_vip_badge;
            case "avatar_frame":
                return MineCenterResources.mipmap.img_benefit_avatar_frame;
            case "online_hide":
                return MineCenterResources.mipmap.img_benefit_online_hide;
            case "chat_bubble":
                return MineCenterResources.mipmap.img_benefit_chat_bubble;
            default:
                return null;
        }
    }

    /**
     * System back follows the same dialog chain as the toolbar arrow.
     */
    @Override
    public void onBackPressed() {
        handleBackAction();
    }

    /**
     * Stops every Handler chain so none runs after destruction, detaches the main pager callback,
     * dismisses and clears all five dialogs, and unregisters from EventBus to match initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelBenefitCarousel();
        cancelDialogCarousel();
        ViewPager2.OnPageChangeCallback it = this.pageChangeCallback;
        if (it != null) {
            getBinding().viewPager.unregisterOnPageChangeCallback(it);
        }
        this.pageChangeCallback = null;
        cancelCouponCountdown();
        cancelExpiryCountdown();
        Dialog dialog = couponDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        Dialog dialog2 = couponDetailDialog;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
        Dialog dialog3 = expiryDialog;
        if (dialog3 != null) {
            dialog3.dismiss();
        }
        Dialog dialog4 = benefitDialog;
        if (dialog4 != null) {
            dialog4.dismiss();
        }
        Dialog dialog5 = upgradeDialog;
        if (dialog5 != null) {
            dialog5.dismiss();
        }
        couponDialog = null;
        couponDetailDialog = null;
        expiryDialog = null;
        benefitDialog = null;
        upgradeDialog = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each return to the screen reloads tiers and user info, except the first return after a
     * coupon payment was launched, when tryApplyCoupon keeps the current coupon state. Nothing
     * runs while the base activity's isInitialized reports false.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getInitialized() && !tryApplyCoupon()) {
            reloadVipData();
        }
    }

    /**
     * Icon for a resolved code, with a default icon for unknown codes; daily_coin and chat_card
     * share one icon.
     */
    public final int benefitIconRes(String code) {
        switch (resolveBenefitCode$default(this, code, null, null, 6, null)) {
            case "video_card":
                return MineCenterResources.mipmap.ic_benefit_video_card;
            case "text_discount":
                return MineCenterResources.mipmap.ic_benefit_text_discount;
            case "flash_nickname":
                return MineCenterResources.mipmap.ic_benefit_flash_nickname;
            case "vip_badge":
                return MineCenterResources.mipmap.ic_benefit_vip_badge;
            case "avatar_frame":
                return MineCenterResources.mipmap.ic_benefit_avatar_frame;
            case "online_hide":
                return MineCenterResources.drawable.ic_benefit_online_hide;
            case "visitor_record":
                return MineCenterResources.drawable.ic_benefit_visitor_record;
            case "daily_coin":
                return MineCenterResources.mipmap.vip_free_coin;
            case "chat_card":
                return MineCenterResources.mipmap.vip_free_coin;
            case "chat_bubble":
                return MineCenterResources.mipmap.ic_benefit_chat_bubble;
            case "chat_decoration":
                return MineCenterResources.drawable.ic_benefit_chat_decoration;
            default:
                break;
        }
        return MineCenterResources.mipmap.ic_benefit_default;
    }

    /**
     * EventBus result for WeChat or Alipay payments. The pending coupon is dropped, and data
     * reloads at once and again 1.5 s later through onPaySuccessReload. Other recharge types are
     * ignored.
     */
    @Subscribe
    public final void paySuccessEvent(PayResEvent event) {
        if (event.getResTagEnum() != RechargeConstant.RechargeEnum.WX_APP
                && event.getResTagEnum() != RechargeConstant.RechargeEnum.ALIPAY_APP) {
            return;
        }
        clearPendingCoupon();
        reloadVipData();
        getMainHandler().postDelayed(() -> onPaySuccessReload(this), 1500L);
    }

    /**
     * Discount label in tenths: a positive chatDiscount of 0.7 gives 7折, and 0.95 gives 9.5折.
     * Otherwise the first N折 found in the benefit's texts is used, and 7折 when nothing matches.
     */
    public final String buildBenefitDiscountText(VipRechargeCardResBean.VipBenefitBean benefit) {
        BigDecimal discount = chatDiscount;
        if (discount != null && discount.compareTo(BigDecimal.ZERO) > 0) {
            return discount.multiply(BigDecimal.TEN).stripTrailingZeros().toPlainString() + "折";
        }
        if (benefit != null) {
            String[] values = new String[5];
            values[0] = benefit.getTitle();
            values[1] = benefit.getSubTitle();
            values[2] = benefit.getCardTitle();
            values[3] = benefit.getCardDesc();
            values[4] = benefit.getMemberText();
            String found = findDiscountText(values);
            if (found != null) {
                return found;
            }
        }
        return "7折";
    }

    /**
     * Table cell with zero width and weight 1, so the three cells of a row share the width
     * equally. Text size is in sp (unit 2), and text longer than two lines is ellipsized.
     */
    public final TextView createTableCell(String text, String textColor, int backgroundRes, float textSize,
            boolean bold) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setGravity(17);
        view.setTextColor(Color.parseColor(textColor));
        view.setTextSize(2, textSize);
        view.setIncludeFontPadding(false);
        view.setMaxLines(2);
        view.setEllipsize(TextUtils.TruncateAt.END);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        view.setBackgroundResource(backgroundRes);
        view.setPadding(dpToPx(4), 0, dpToPx(4), 0);
        view.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0F));
        return view;
    }

    /**
     * Comparison row, 48 dp high, holding the benefit's name, non-member value and member value in
     * that order.
     */
    public final View createBenefitRow(MianmianBenefit benefit) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(0);
        layout.setLayoutParams(new LinearLayout.LayoutParams(-1, dpToPx(48)));
        layout.addView(createTableCell(benefit.getTableName(), "#111111",
                MineCenterResources.drawable.benefit_cell_bg, 12.0F, false));
        layout.addView(createTableCell(benefit.getNonMemberText(), "#8F858E",
                MineCenterResources.drawable.benefit_cell_bg, 12.0F, false));
        layout.addView(createTableCell(benefit.getMemberText(), "#C89220",
                MineCenterResources.drawable.benefit_cell_member_bg, 12.0F, false));
        return layout;
    }

    /**
     * Advances the main benefit selection every CAROUSEL_INTERVAL_MS and wraps at the end; each
     * tick also scrolls the pager. Any earlier carousel is cancelled first, and a list of one item
     * or fewer does not rotate.
     */
    public final void startBenefitCarousel() {
        cancelBenefitCarousel();
        if (benefitList.size() <= 1) {
            return;
        }
        benefitCarousel = new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed() && benefitList.size() > 1) {
                    // With 4 benefits and the index at 3, the next index wraps to 0.
                    int index = (selectedBenefitIndex + 1) % benefitList.size();
                    selectBenefit$default(VipCenterMianmianActivity.this, index, false, false, 4, null);
                    getMainHandler().postDelayed(this, CAROUSEL_INTERVAL_MS);
                }
            }
        };
        getMainHandler().postDelayed(benefitCarousel, CAROUSEL_INTERVAL_MS);
    }

    @Override
    public void setStatusMode() {
        setStatusBarDark(this);
    }

    /**
     * Strip item 92 by 102 dp, with an 8 dp gap before every item but the first, holding an icon,
     * a short title and a short subtitle. Its background shows the selection at build time and is
     * later updated by updateSelectedBenefit.
     */
    public final View createBenefitPageItem(MianmianBenefit benefit, int index) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(1);
        layout.setGravity(17);
        layout.setPadding(0, dpToPx(14), 0, 0);
        layout.setBackgroundResource(index == selectedBenefitIndex ? MineCenterResources.drawable.dialog_gz_bg_s
                : MineCenterResources.drawable.dialog_gz_bg_nor);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx(92), dpToPx(102));
        if (index > 0) {
            layoutParams.setMarginStart(dpToPx(8));
        }
        layout.setLayoutParams(layoutParams);
        VipCenterMianmianActivity activity = this;
        layout.setOnClickListener(view -> onBenefitItemClick(activity, index, view));
        ImageView iconView = new ImageView(this);
        iconView.setImageResource(benefit.getIconRes());
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconView.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(30), dpToPx(30)));
        TextView titleView = new TextView(this);
        titleView.setText(benefit.getShortTitle());
        titleView.setTextColor(Color.parseColor("#2A2026"));
        titleView.setTextSize(2, 12.0F);
        titleView.setIncludeFontPadding(false);
        titleView.setMaxLines(1);
        TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.END;
        titleView.setEllipsize(truncateAt);
        titleView.setGravity(17);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
        titleParams.topMargin = dpToPx(8);
        titleView.setLayoutParams(titleParams);
        TextView subTitleView = new TextView(this);
        subTitleView.setText(benefit.getShortSubTitle());
        subTitleView.setTextColor(Color.parseColor("#9A8F8A"));
        subTitleView.setTextSize(2, 11.0F);
        subTitleView.setIncludeFontPadding(false);
        subTitleView.setMaxLines(1);
        subTitleView.setEllipsize(truncateAt);
        subTitleView.setGravity(17);
        LinearLayout.LayoutParams subTitleParams = new LinearLayout.LayoutParams(-1, -2);
        subTitleParams.topMargin = dpToPx(4);
        subTitleView.setLayoutParams(subTitleParams);
        layout.addView(iconView);
        layout.addView(titleView);
        layout.addView(subTitleView);
        return layout;
    }

    /**
     * Posted to the scroll view so the item's left position is read after layout. An index with no
     * view does nothing.
     */
    public final void scrollToSelectedBenefit() {
        View view = CollectionsKt.getOrNull(benefitViews, selectedBenefitIndex);
        if (view == null) {
            return;
        }
        getBinding().horizontalScroll.post(() -> scrollToBenefitView(view, this));
    }

    /**
     * Clamps the index to the list, redraws the selection, optionally moves the pager, scrolls the
     * strip and optionally restarts the carousel. With 4 benefits an index of 7 becomes 3.
     */
    public final void selectBenefit(int index, boolean startAuto, boolean scrollPager) {
        selectedBenefitIndex = RangesKt.coerceIn(index, 0, RangesKt.coerceAtLeast(benefitList.size() - 1, 0));
        updateSelectedBenefit();
        if (scrollPager) {
            scrollBenefitPager(true);
        }
        scrollToSelectedBenefit();
        if (startAuto) {
            startBenefitCarousel();
        }
    }

    public final List<MianmianBenefit> getEmptyBenefits() {
        return CollectionsKt.emptyList();
    }

    /**
     * Rebuilds the main pager with a new adapter over benefitList. The old page callback is
     * removed first, so only one listener exists, and the current item is set before the new
     * listener is registered, so that jump does not re-enter selectBenefit. Overscroll mode 2 is
     * OVER_SCROLL_NEVER on the inner RecyclerView.
     */
    public final void setupBenefitPager() {
        ViewPager2 benefitPagerView = getBinding().viewPager;
        ViewPager2.OnPageChangeCallback onPageChangeCallback = pageChangeCallback;
        if (onPageChangeCallback != null) {
            benefitPagerView.unregisterOnPageChangeCallback(onPageChangeCallback);
        }
        pageChangeCallback = null;
        benefitPagerView.setAdapter(new MianmianBenefitPagerAdapter(benefitList));
        benefitPagerView.setOffscreenPageLimit(1);
        benefitPagerView.setClipToPadding(false);
        benefitPagerView.setClipChildren(false);
        View childAt = benefitPagerView.getChildAt(0);
        RecyclerView recyclerView = childAt instanceof RecyclerView ? (RecyclerView) childAt : null;
        if (recyclerView != null) {
            recyclerView.setOverScrollMode(2);
        }
        benefitPagerView.setCurrentItem(RangesKt.coerceIn(selectedBenefitIndex, 0,
                RangesKt.coerceAtLeast(CollectionsKt.getLastIndex(benefitList), 0)), false);
        ViewPager2.OnPageChangeCallback listener = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Positions equal to the current index, such as those caused by
                // scrollBenefitPager, are ignored, which stops the pager and selectBenefit from
                // calling each other in a loop.
                if (position != selectedBenefitIndex && position >= 0 && position < benefitList.size()) {
                    selectBenefit(position, false, false);
                }
            }
        };
        benefitPagerView.registerOnPageChangeCallback(listener);
        pageChangeCallback = listener;
    }

    /**
     * Fills the dialog pager at the current benefit, builds its dots, keeps the dots in step with
     * page changes and starts the dialog carousel. With no benefits or no pager, the dialog is
     * left unchanged.
     */
    public final void setupDialogPager(final Dialog dialog) {
        ViewPager2 dialogPager = dialog.findViewById(MineCenterResources.id.dialog_benefit_pager);
        if (dialogPager == null || benefitList.isEmpty()) {
            return;
        }
        cancelDialogCarousel();
        int targetIndex = RangesKt.coerceIn(selectedBenefitIndex, 0,
                RangesKt.coerceAtLeast(CollectionsKt.getLastIndex(benefitList), 0));
        dialogPager.setAdapter(new MianmianBenefitPagerAdapter(benefitList));
        dialogPager.setOffscreenPageLimit(1);
        dialogPager.setCurrentItem(targetIndex, false);
        buildPageIndicator(dialog);
        updatePageIndicator(dialog, targetIndex);
        dialogPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updatePageIndicator(dialog, position);
            }
        });
        startDialogCarousel(dialog, dialogPager);
    }

    // Falls back to the default tier and selects it when nothing is selected yet
    public final VipRechargeCardResBean.VipInfoBean ensureSelectedVip() {
        VipRechargeCardResBean.VipInfoBean selected = getVipInfoAdapter().getSelectedItem();
        if (selected != null) {
            return selected;
        }
        List<VipRechargeCardResBean.VipInfoBean> list = getVipInfoAdapter().getData();
        if (list.isEmpty()) {
            return null;
        }
        VipRechargeCardResBean.VipInfoBean defaultVip = pickDefaultVip(list);
        getVipInfoAdapter().checkItem(defaultVip);
        return defaultVip;
    }

    /**
     * Returns the first match of the form N折 or N.N折, scanning values in order; null when none
     * match.
     */
    public final String findDiscountText(String... values) {
        for (String value : values) {
            MatchResult match = (new Regex("\\d+(?:\\.\\d+)?折")).find(value, 0);
            if (match != null) {
                return match.getValue();
            }
        }
        return null;
    }

    /**
     * Immutable record of one benefit as shown in the strip, pager and table. equals and hashCode
     * cover all twelve fields. hashCode calls hashCode on every String field, so those must be
     * non-null; only fullImageRes may be null.
     */
    public static final class MianmianBenefit {
        public final String code;
        public final String title;
        public final String subTitle;
        public final int iconRes;
        public final String cardTitle;
        public final String cardDesc;
        public final Integer fullImageRes;
        public final String tableName;
        public final String nonMemberText;
        public final String memberText;
        public final String shortTitle;
        public final String shortSubTitle;

        public MianmianBenefit(String code, String title, String subTitle, int iconRes, String cardTitle,
                String cardDesc, Integer fullImageRes, String tableName, String nonMemberText, String memberText,
                String shortTitle, String shortSubTitle) {
            this.code = code;
            this.title = title;
            this.subTitle = subTitle;
            this.iconRes = iconRes;
            this.cardTitle = cardTitle;
            this.cardDesc = cardDesc;
            this.fullImageRes = fullImageRes;
            this.tableName = tableName;
            this.nonMemberText = nonMemberText;
            this.memberText = memberText;
            this.shortTitle = shortTitle;
            this.shortSubTitle = shortSubTitle;
        }

        /**
         * Mask bit 0x40 drops fullImageRes, 0x400 reuses title as shortTitle and 0x800 reuses
         * subTitle as shortSubTitle. Callers here pass 64, so both short texts come from the
         * explicit arguments.
         */
        public MianmianBenefit(String code, String title, String subTitle, int iconRes, String cardTitle,
                String cardDesc, Integer fullImageRes, String tableName, String nonMemberText, String memberText,
                String shortTitle, String shortSubTitle, int mask, DefaultConstructorMarker marker) {
            this(code, title, subTitle, iconRes, cardTitle, cardDesc, (mask & 0x40) != 0 ? null : fullImageRes,
                    tableName, nonMemberText, memberText, (mask & 0x400) != 0 ? title : shortTitle,
                    (mask & 0x800) != 0 ? subTitle : shortSubTitle);
        }

        /**
         * Each mask bit from 1 up to 0x800 keeps the matching field of benefit, in field order, so
         * only fields whose bit is clear take the passed values.
         */
        public static MianmianBenefit copy$default(MianmianBenefit benefit, String code, String title,
                String subTitle, int iconRes, String cardTitle, String cardDesc, Integer fullImageRes,
                String tableName, String nonMemberText, String memberText, String shortTitle, String shortSubTitle,
                int mask, Object marker) {
            return benefit.copy((mask & 1) != 0 ? benefit.code : code, (mask & 2) != 0 ? benefit.title : title,
                    (mask & 4) != 0 ? benefit.subTitle : subTitle, (mask & 8) != 0 ? benefit.iconRes : iconRes,
                    (mask & 0x10) != 0 ? benefit.cardTitle : cardTitle,
                    (mask & 0x20) != 0 ? benefit.cardDesc : cardDesc,
                    (mask & 0x40) != 0 ? benefit.fullImageRes : fullImageRes,
                    (mask & 0x80) != 0 ? benefit.tableName : tableName,
                    (mask & 0x100) != 0 ? benefit.nonMemberText : nonMemberText,
                    (mask & 0x200) != 0 ? benefit.memberText : memberText,
                    (mask & 0x400) != 0 ? benefit.shortTitle : shortTitle,
                    (mask & 0x800) != 0 ? benefit.shortSubTitle : shortSubTitle);
        }

        /**
         * Positional accessors, numbered in constructor order.
         */
        public final String component1() {
            return code;
        }

        public final String component10() {
            return memberText;
        }

        public final String component11() {
            return shortTitle;
        }

        public final String component12() {
            return shortSubTitle;
        }

        public final String component2() {
            return title;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MianmianBenefit)) {
                return false;
            }
            MianmianBenefit benefit = (MianmianBenefit) other;
            if (!Intrinsics.areEqual(code, benefit.code) || !Intrinsics.areEqual(title, benefit.title)
                    || !Intrinsics.areEqual(subTitle, benefit.subTitle) || iconRes != benefit.iconRes
                    || !Intrinsics.areEqual(cardTitle, benefit.cardTitle)
                    || !Intrinsics.areEqual(cardDesc, benefit.cardDesc)
                    || !Intrinsics.areEqual(fullImageRes, benefit.fullImageRes)
                    || !Intrinsics.areEqual(tableName, benefit.tableName)
                    || !Intrinsics.areEqual(nonMemberText, benefit.nonMemberText)
                    || !Intrinsics.areEqual(memberText, benefit.memberText)
                    || !Intrinsics.areEqual(shortTitle, benefit.shortTitle)
                    || !Intrinsics.areEqual(shortSubTitle, benefit.shortSubTitle)) {
                return false;
            }
            return true;
        }

        public final String component3() {
            return subTitle;
        }

        public final int component4() {
            return iconRes;
        }

        public final String component5() {
            return cardTitle;
        }

        @Override
        public int hashCode() {
            int result = (((((code.hashCode() * 31 + title.hashCode()) * 31 + subTitle.hashCode()) * 31
                    + Integer.hashCode(iconRes)) * 31 + cardTitle.hashCode()) * 31 + cardDesc.hashCode()) * 31;
            Integer num = fullImageRes;
            return (((((result + (num == null ? 0 : num.hashCode())) * 31 + tableName.hashCode()) * 31
                    + nonMemberText.hashCode()) * 31 + memberText.hashCode()) * 31 + shortTitle.hashCode()) * 31
                    + shortSubTitle.hashCode();
        }

        public final String component6() {
            return cardDesc;
        }

        public final Integer component7() {
            return fullImageRes;
        }

        public final String component8() {
            return tableName;
        }

        public final String component9() {
            return nonMemberText;
        }

        public final MianmianBenefit copy(String code, String title, String subTitle, int iconRes, String cardTitle,
                String cardDesc, Integer fullImageRes, String tableName, String nonMemberText, String memberText,
                String shortTitle, String shortSubTitle) {
            return new MianmianBenefit(code, title, subTitle, iconRes, cardTitle, cardDesc, fullImageRes, tableName,
                    nonMemberText, memberText, shortTitle, shortSubTitle);
        }

        public final String getCardDesc() {
            return cardDesc;
        }

        public final String getCardTitle() {
            return cardTitle;
        }

        public final String getCode() {
            return code;
        }

        public final Integer getFullImageRes() {
            return fullImageRes;
        }

        public final int getIconRes() {
            return iconRes;
        }

        public final String getMemberText() {
            return memberText;
        }

        @Override
        public String toString() {
            return "MianmianBenefit(code=" + code + ", title=" + title + ", subTitle=" + subTitle + ", iconRes="
                    + iconRes + ", cardTitle=" + cardTitle + ", cardDesc=" + cardDesc + ", fullImageRes="
                    + fullImageRes + ", tableName=" + tableName + ", nonMemberText=" + nonMemberText
                    + ", memberText=" + memberText + ", shortTitle=" + shortTitle + ", shortSubTitle="
                    + shortSubTitle + ")";
        }

        public final String getNonMemberText() {
            return nonMemberText;
        }

        public final String getShortSubTitle() {
            return shortSubTitle;
        }

        public final String getShortTitle() {
            return shortTitle;
        }

        public final String getSubTitle() {
            return subTitle;
        }

        public final String getTableName() {
            return tableName;
        }

        public final String getTitle() {
            return title;
        }
    }

    /**
     * Pager adapter that inflates one page per benefit. The list is held by reference, and
     * setBenefits swaps it and redraws every page.
     */
    public static final class MianmianBenefitPagerAdapter
            extends RecyclerView.Adapter<MianmianBenefitPagerAdapter.ViewHolder> {
        public List<MianmianBenefit> benefits;

        public MianmianBenefitPagerAdapter(List<MianmianBenefit> benefits) {
            super();
            this.benefits = benefits;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bind(benefits.get(position));
        }

        @Override
        public int getItemCount() {
            return benefits.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(MineCenterResources.layout.dialog_gz_main_item, parent, false);
            return new ViewHolder(view);
        }

        public final void setBenefits(List<MianmianBenefit> benefits) {
            this.benefits = benefits;
            notifyDataSetChanged();
        }

        /**
         * Looks up the page's views once, when the holder is created.
         */
        public static final class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView titleView;
            public final TextView subTitleView;
            public final ImageView fullImageView;
            public final LinearLayout iconLayout;
            public final ImageView iconView;
            public final TextView cardTitleView;
            public final TextView cardDescView;

            public ViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(MineCenterResources.id.tv_benefit_title);
                subTitleView = (TextView) itemView.findViewById(MineCenterResources.id.tv_benefit_sub_title);
                fullImageView = (ImageView) itemView.findViewById(MineCenterResources.id.iv_benefit_full_image);
                iconLayout = (LinearLayout) itemView.findViewById(MineCenterResources.id.benefit_icon_layout);
                iconView = (ImageView) itemView.findViewById(MineCenterResources.id.iv_benefit_icon);
                cardTitleView = (TextView) itemView.findViewById(MineCenterResources.id.tv_benefit_card_title);
                cardDescView = (TextView) itemView.findViewById(MineCenterResources.id.tv_benefit_card_desc);
            }

            /**
             * A full image hides the icon layout; otherwise the icon, card title and description
             * are shown, so each page shows exactly one of the two.
             */
            public final void bind(MianmianBenefit benefit) {
                titleView.setText(benefit.getTitle());
                subTitleView.setText(benefit.getSubTitle());
                Integer fullImageRes = benefit.getFullImageRes();
                if (fullImageRes != null) {
                    fullImageView.setVisibility(0);
                    iconLayout.setVisibility(8);
                    fullImageView.setImageResource(benefit.getFullImageRes());
                    return;
                }
                fullImageView.setVisibility(8);
                iconLayout.setVisibility(0);
                iconView.setImageResource(benefit.getIconRes());
                cardTitleView.setText(benefit.getCardTitle());
                cardDescView.setText(benefit.getCardDesc());
            }
        }
    }
}
