/*
 * Withdrawal screen that turns the diamond balance into a cash payout. The WalletViewModel is
 * asked to load the withdrawal config and the balance. Their LiveData updates reach onConfigLoaded
 * and onBalanceLoaded, which cache the freeze fields and config, choose a payout channel, fill the
 * tier grid and refresh the balance, button and fee text. payType, guildMode, withdrawConfig and
 * selectedAccount are shared state: updateViewState sets selectedAccount from the other three, and
 * submitWithdraw reads all four to choose a dialog. EventBus reload and commit events repeat both
 * loads, so the whole render chain runs again.
 */
package com.torletor.module_minecenter.view.wallet;

import android.app.AlertDialog;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.torletor.lib_base.exter.ui.BaseActivity;
import com.torletor.lib_common.bean.DepositCommitEvent;
import com.torletor.lib_common.bean.ReloadMineInfoEvent;
import com.torletor.lib_common.commonbase.baseview.BaseFragment;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.CdxDateUtils;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_common.commonui.utils.ImageUtils;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.utils.PicCameraUtils;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_common.commonui.widget.EmptyView;
import com.torletor.lib_http.bean.AccountBalanceBean;
import com.torletor.lib_http.bean.WithdrawConfigBean;
import com.torletor.module_minecenter.R;
import com.torletor.module_minecenter.adapter.DepositAdapter;
import com.torletor.module_minecenter.databinding.UserActDepositLayBinding;
import com.torletor.module_minecenter.viewmodule.WalletViewModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.LazyThreadSafetyMode;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.Navigator;
import kotlin.collections.CollectionsKt;
import unnamed.CooperationAgreementHelper;
import unnamed.DepositConfirmDialog;
import unnamed.DepositPhoneBindDialog;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import unnamed.LazyFactoryKt;
import unnamed.Logger;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import org.greenrobot.eventbus.Subscribe;
import kotlin.Unit;

/**
 * 提现页：展示余额、提现档位与收款账户，并发起提现。
 */
public final class DepositFragment extends BaseFragment<UserActDepositLayBinding> {

    /**
     * Resolves WalletViewModel through the store and factory suppliers built in the constructor;
     * it is obtained on the first getViewModel call.
     */
    public final Lazy viewModelLazy;
    /**
     * Built on the first getConfAdapter call; the adapter starts with an empty list and gets its
     * tiers from onConfigLoaded.
     */
    public final Lazy adapterLazy = LazyFactoryKt.lazy(() -> createAdapter(this));

    public DepositFragment() {
        Fragment self = this;
        Function0 fragmentSupplier = new FragmentSupplier(self);
        // The owner is resolved once and cached without locking. The store and factory
        // suppliers below all read this same cached owner.
        Lazy safeSupplier = LazyFactoryKt.lazyByMode(LazyThreadSafetyMode.NONE,
                (Function0) new ViewModelStoreOwnerSupplier(fragmentSupplier));
        // The owner supplier returns this fragment itself, so the view model lives in this
        // fragment's own store and factory rather than the activity's.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(WalletViewModel.class),
                new ViewModelStoreSupplier(safeSupplier),
                new ViewModelFactorySupplier(self, safeSupplier)
        );
    }

    public WalletViewModel getViewModel() {
        return (WalletViewModel) viewModelLazy.getValue();
    }

    private DepositAdapter getConfAdapter() {
        return (DepositAdapter) adapterLazy.getValue();
    }

    /**
     * Freeze state copied from the config. Mode 1 disables the button and blocks every submit.
     * Mode 2 blocks submit only while availableDiamond is zero or less. Any other value shows no
     * banner. It stays 0 until a config arrives.
     */
    public int freezeMode = 0;
    public long availableDiamond = 0;
    public long frozenDiamond = 0;
    /**
     * When not blank, this reason replaces the default freeze toast in submitWithdraw.
     */
    public String freezeReason = "";
    // 2=支付宝，1=微信
    public int payType = 2;
    // true=走工会统一账户通道
    public boolean guildMode = false;
    /**
     * Null until the first config arrives; updateViewState returns without rendering while it is
     * null.
     */
    public WithdrawConfigBean withdrawConfig = null;
    /**
     * Account the current channel would pay into, recomputed by each updateViewState;
     * submitWithdraw checks it and hands it to both dialogs.
     */
    public WithdrawConfigBean.AliAccount selectedAccount = null;
    /**
     * Raw diamond count from the balance call, shown as is and divided by 100 as a yuan figure.
     */
    public long diamondBalance = 0;

    @Override
    public int initContentView() {
        return R.layout.user_act_deposit_lay;
    }

    @Override
    public void initData() {
        // Both observers are bound to this fragment's lifecycle and forward each value to the
        // matching handler.
        getViewModel().getWithConfigInfo().observe(this, new FunctionObserver((Function1<WithdrawConfigBean, Unit>) config -> { onConfigLoaded(config); return Unit.INSTANCE; }));
        getViewModel().getAccountInfo().observe(this, new FunctionObserver((Function1<AccountBalanceBean, Unit>) bean -> { onBalanceLoaded(bean); return Unit.INSTANCE; }));
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy; the two @Subscribe methods receive events
        // only between those calls.
        EventBus.getDefault().register(this);
        //隐藏title
        getBinding().fightAGenre.setVisibility(View.GONE);//title

        getBinding().headBox.setVisibility(View.VISIBLE);//content
        getBinding().tvStringXsIncumbent.setVisibility(View.GONE);// 页面状态提示条
        getBinding().tvTip.setVisibility(View.GONE);// 联系客服入口

        getBinding().tvTip.setOnClickListener(DepositFragment::onContactServiceClick);
        getBinding().makeAGive.setOnClickListener(DepositFragment::onSupportClick);

        View pageRoot = getBinding().getRoot();
        // Only the header layout is padded for the system bars; the single-element array is the
        // helper's target list.
        SystemBarInsetHelper.Target[] targetArray = new SystemBarInsetHelper.Target[1];
        LinearLayout headerLayout = getBinding().tvQuaranteeWindow;
        targetArray[0] = SystemBarInsetHelper.padding(headerLayout);
        SystemBarInsetHelper.apply(pageRoot, targetArray);

        //钻石列表
        LayoutManagerUtils.setRvLayoutGrid_v_3(KotlinUtilKt.getApplication(), getBinding().rvTerminator);
        // Nested scrolling is turned off so the grid does not scroll by itself inside the page.
        getBinding().rvTerminator.setNestedScrollingEnabled(false);
        getBinding().rvTerminator.setAdapter(getConfAdapter());
        // The empty view needs an activity context, so it is attached only while the fragment has
        // an activity.
        FragmentActivity act = getActivity();
        if (act != null) {
            DepositAdapter adapter = getConfAdapter();
            EmptyView emptyView = new EmptyView(act);
            adapter.setEmptyView((View) emptyView);
        }

        //提现按钮块
        getBinding().tvSplitDeposits.setOnClickListener(v -> submitWithdraw());

        //提现方式 tab 切换
        getBinding().bottomBox.setOnClickListener(v -> setPayType(2));
        getBinding().footerBox.setOnClickListener(v -> setPayType(1));

        // 微信卡、收款码上传与查看
        getBinding().ll4.setOnClickListener(v -> {
            // Tapping the QR card only switches to payType 1; the picker opens from tvLabel
            // instead.
            if (this.payType != 1) {
                setPayType(1);
            }
        });
        getBinding().tvLabel.setOnClickListener(v -> pickQrImage());
        getBinding().ivWithdraw.setOnClickListener(v -> showQrDialog());

        //规则跳转
        getBinding().tvStringARoadway.setOnClickListener(DepositFragment::onRulesClick);

        // 拉取配置和余额
        getViewModel().loadWithdrawConfig();
        // Both loads run on every initView call, and their results arrive through the observers
        // set in initData.
        getViewModel().loadAccountBalance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private DepositAdapter createAdapter(DepositFragment receiver) {
        DepositAdapter adapter = new DepositAdapter(new ArrayList<>());
        // Every tier pick refreshes the button label and the fee preview for the newly picked
        // tier.
        adapter.setPickListener(conf -> { updateWithdrawButton(); return Unit.INSTANCE; });
        return adapter;
    }

    /**
     * Order matters. The freeze fields are stored first because refreshBalanceText and
     * updateWithdrawButton read them, and applyConfig must set withdrawConfig before
     * updateWithdrawButton reads the fee rate from it.
     */
    private void onConfigLoaded(WithdrawConfigBean config) {
        this.freezeMode = config.getFreezeMode();
        this.availableDiamond = config.getAvailableDiamond();
        this.frozenDiamond = config.getFrozenDiamond();
        this.freezeReason = config.getFreezeReason();

        applyConfig(config);
        getConfAdapter().setList(config.getConfList());
        refreshBalanceText();
        updateWithdrawButton();
    }

    /**
     * Only the shown balance changes; the freeze breakdown keeps the config's figures.
     */
    private void onBalanceLoaded(AccountBalanceBean balance) {
        this.diamondBalance = balance.getDiamond();
        refreshBalanceText();
    }

    private void applyConfig(WithdrawConfigBean config) {
        this.withdrawConfig = config;
        WithdrawConfigBean.AliAccount account = config.getAliAccount();
        // 工会通道优先于个人支付通道
        this.guildMode = config.getGuildWithdrawEnabled() || config.getWithdrawMode() == 1;
        // Channel choice: guild mode or a disabled wechat flag forces payType 2. A disabled alipay
        // flag with wechat enabled forces 1. With both enabled the current choice is kept.
        // Example: alipay false, wechat true, no guild gives payType 1.
        if (this.guildMode || !config.getWechatEnabled()) {
            this.payType = 2;
        } else if (!config.getAlipayEnabled()) {
            this.payType = 1;
        }
        // Must follow the channel choice, since updateViewState reads payType and guildMode.
        updateViewState();

        CooperationAgreementHelper helper = CooperationAgreementHelper.INSTANCE;
        TextView bindServiceFee = getBinding().tvStringAAtTerminator;
        String chargeRatio = account.getChargeRatio();
        // The agreement text uses the payType 2 account's charge ratio, even in guild or payType 1
        // mode.
        helper.bindAgreementText(bindServiceFee, chargeRatio);

        // Both frozen modes show the banner and the contact-service link, and any other mode hides
        // both. A blank reason adds nothing; a non-blank reason is appended after a separator.
        switch (config.getFreezeMode()) {
            case 2:
                String reasonText = "";
                if (!StringsKt.isBlank(config.getFreezeReason())) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("，原因：");
                    sb.append(config.getFreezeReason());
                    reasonText = sb.toString();
                }
                getBinding().tvStringXsIncumbent.setText("当前指定冻结 " + config.getFrozenDiamond() + "砖石，可提现 " + config.getAvailableDiamond() + "砖石" + reasonText);
                getBinding().tvStringXsIncumbent.setVisibility(View.VISIBLE);
                getBinding().tvTip.setVisibility(View.VISIBLE);
                break;
            case 1:
                String reason = "";
                if (!StringsKt.isBlank(config.getFreezeReason())) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("，原因：");
                    sb.append(config.getFreezeReason());
                    reason = sb.toString();
                }
                getBinding().tvStringXsIncumbent.setText("当前已全部冻结提现" + reason);
                getBinding().tvStringXsIncumbent.setVisibility(View.VISIBLE);
                getBinding().tvTip.setVisibility(View.VISIBLE);
                break;
            default:
                getBinding().tvStringXsIncumbent.setVisibility(View.GONE);
                getBinding().tvTip.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Every tab tap re-renders, even when the type is unchanged.
     */
    private void setPayType(int type) {
        this.payType = type;
        updateViewState();
    }

    /**
     * Renders the channel tabs, the account line and the QR panel from withdrawConfig, payType and
     * guildMode, and records the account a submit would use.
     */
    private void updateViewState() {
        WithdrawConfigBean config = withdrawConfig;
        if (config == null) {
            return;
        }
        WithdrawConfigBean.AliAccount aliAccount = config.getAliAccount();
        WithdrawConfigBean.AliAccount guildAccount = config.getGuildWithdrawAccount();
        if (guildAccount == null) {
            // A missing guild account is replaced by one with blank fields and the payType 2
            // charge ratio. Its empty payee then leads the guild branch below to the
            // not-configured text.
            guildAccount = new WithdrawConfigBean.AliAccount(0, 0, "", "", "", "", "", "", "", aliAccount.getChargeRatio());
        }
        WithdrawConfigBean.AliAccount activeAccount;
        // Guild mode overrides payType; payType 1 takes the QR account, and any other value takes
        // the payType 2 account.
        if (this.guildMode) {
            activeAccount = guildAccount;
        } else if (this.payType == 1) {
            activeAccount = config.getWechatAccount();
        } else {
            activeAccount = aliAccount;
        }
        this.selectedAccount = activeAccount;

        // Guild mode shows only the first tab and hides the second; the check icons appear only
        // when both tabs are visible.
        boolean aliVisible = this.guildMode || config.getAlipayEnabled();
        boolean wechatVisible = !this.guildMode && config.getWechatEnabled();
        boolean dualMode = aliVisible && wechatVisible;
        getBinding().bottomBox.setVisibility(aliVisible ? View.VISIBLE : View.GONE);
        getBinding().ll4.setVisibility(wechatVisible ? View.VISIBLE : View.GONE);
        getBinding().ivDifference.setVisibility(dualMode ? View.VISIBLE : View.GONE);
        getBinding().ivSplitDeposits.setVisibility(dualMode ? View.VISIBLE : View.GONE);

        // Any payType other than 2 highlights the second tab.
        boolean isAli = this.payType == 2;
        getBinding().bottomBox.setBackgroundResource(isAli ? R.drawable.bg_withdraw_way_selected : R.drawable.bg_withdraw_way_normal);
        getBinding().ll4.setBackgroundResource(isAli ? R.drawable.bg_withdraw_way_normal : R.drawable.bg_withdraw_way_selected);
        getBinding().ivDifference.setImageResource(isAli ? R.drawable.ic_withdraw_way_checked : R.drawable.ic_withdraw_way_unchecked);
        getBinding().ivSplitDeposits.setImageResource(isAli ? R.drawable.ic_withdraw_way_unchecked : R.drawable.ic_withdraw_way_checked);

        if (this.guildMode) {
            getBinding().atTerminator.setText("工会统一收款账户");
            String payee = guildAccount.getPayeeAccount();
            // An empty payee counts as not configured; submitWithdraw applies the same length test
            // before opening the confirm dialog.
            boolean accountReady = payee.length() > 0;
            String detail = accountReady
                    ? "工会统一账户：" + CdxDateUtils.getPwdPhone(payee)
                    : "工会统一提现账户未配置，请联系平台管理员";
            getBinding().tvForecastAtAGive.setText(detail);
            TextView bindChange = getBinding().tvForecastRoadway;
            styleStatusLabel(bindChange, accountReady, accountReady ? "工会代发" : "未配置");
            // Clears any bind listener left from an earlier non-guild render, so the label does
            // nothing in guild mode.
            getBinding().tvForecastRoadway.setOnClickListener(null);
            getBinding().tvForecastRoadway.setClickable(false);
        } else if (aliVisible) {
            getBinding().atTerminator.setText("支付宝");
            String payee = aliAccount.getPayeeAccount();
            boolean bound = payee.length() > 0;
            String detail = bound
                    ? "已绑定账号：" + CdxDateUtils.getPwdPhone(payee)
                    : "未绑定账号，点击右侧或下方提现即可绑定";
            getBinding().tvForecastAtAGive.setText(detail);
            TextView bindChange = getBinding().tvForecastRoadway;
            styleStatusLabel(bindChange, bound, bound ? "已绑定 · 修改" : "去绑定");
            // The tap first switches to payType 2, then opens the bind dialog with an empty tier
            // id and the payType 2 account captured in this render.
            getBinding().tvForecastRoadway.setOnClickListener(v -> {
                if (this.payType != 2) {
                    setPayType(2);
                }
                FragmentActivity act = getActivity();
                if (act == null) {
                    return;
                }
                new DepositPhoneBindDialog(act, "", aliAccount).show();
            });
        }

        // When the QR channel is hidden, its panel is hidden too and the QR rendering below is
        // skipped.
        if (!wechatVisible) {
            getBinding().flContainer.setVisibility(View.GONE);
            return;
        }
        String qrUrl = config.getWechatAccount().getWechatQrUrl();
        boolean hasQr = !StringsKt.isBlank(qrUrl);
        getBinding().tvForecastIncumbent.setText(hasQr ? "已上传本人微信收款码（人工打款）" : "人工打款，请先上传本人实名微信收款码");
        TextView uploadStatus = getBinding().tvReality;
        styleStatusLabel(uploadStatus, hasQr, hasQr ? "已上传" : "待上传");
        // The panel shows only when payType is not 2, but its texts are refreshed for either type.
        boolean showPanel = this.payType != 2;
        getBinding().flContainer.setVisibility(showPanel ? View.VISIBLE : View.GONE);
        getBinding().ivWithdraw.setVisibility(hasQr ? View.VISIBLE : View.GONE);
        getBinding().tvStringJmDistant.setText(hasQr
                ? "点击左侧收款码可放大核对；收款微信实名须与认证一致"
                : "请上传本人微信收款码，实名姓名须与认证一致");
        getBinding().tvLabel.setText(hasQr ? "更换收款码" : "上传收款码");
        // The image loads only for a non-blank URL; otherwise the view stays hidden.
        if (hasQr) {
            GlideHelper.load(requireContext(), qrUrl, getBinding().ivWithdraw);
        }
    }

    // ===== 微信收款码上传与查看 =====

    private void pickQrImage() {
        FragmentActivity act = getActivity();
        // The picker needs a BaseActivity host; with any other activity, or none, the tap does
        // nothing.
        if (!(act instanceof BaseActivity)) {
            act = null;
        }
        BaseActivity host = (BaseActivity) act;
        if (host == null) {
            return;
        }
        // Requests at most one image and passes the result to onImagePicked.
        PicCameraUtils.pickImagesOnly((BaseActivity) host, 1, picked -> {
            onImagePicked((BaseActivity) host, this, picked);
        });
    }

    /**
     * Shows the saved QR image enlarged. A missing config, a missing account or a blank URL makes
     * the tap do nothing.
     */
    private void showQrDialog() {
        FragmentActivity act = getActivity();
        if (act == null) {
            return;
        }
        WithdrawConfigBean config = withdrawConfig;
        WithdrawConfigBean.AliAccount wechatAccount = config != null ? config.getWechatAccount() : null;
        String qrUrl = wechatAccount != null ? wechatAccount.getWechatQrUrl() : null;
        if (qrUrl == null) {
            qrUrl = "";
        }
        if (StringsKt.isBlank(qrUrl)) {
            return;
        }
        ImageView imageView = new ImageView(act);
        float density = imageView.getResources().getDisplayMetrics().density;
        // Converts 280dp to pixels; at density 3.0 each side is 840 px.
        int side = (int) (280 * density);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(side, side));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideHelper.load(act, qrUrl, imageView);

        new AlertDialog.Builder(act)
                .setView(imageView)
                .setPositiveButton("关闭", null)
                .show();
    }

    // ===== 余额、提现按钮与服务费 =====

    private void refreshBalanceText() {
        getBinding().tvWithdrawDeposit.setText(String.valueOf(diamondBalance));
        TextView rmbText = getBinding().makeRoadway;
        // Example: 12345 diamonds shows 12345 and ≈ ¥123.45. Locale.CHINA keeps the decimal
        // separator a dot.
        String formatted = String.format(Locale.CHINA, "≈ ¥%.2f", Arrays.copyOf(new Object[]{(double) diamondBalance / 100.0}, 1));
        rmbText.setText(formatted);

        // The available/frozen breakdown shows for any freeze mode above 0 that has frozen
        // diamonds, mode 1 included.
        boolean partial = freezeMode > 0 && frozenDiamond > 0;
        if (partial) {
            getBinding().ll1.setVisibility(View.VISIBLE);
            TextView availableText = getBinding().tvForecastDistant;
            availableText.setText(String.valueOf(availableDiamond) + "砖石");
            TextView frozenText = getBinding().tvDesc;
            frozenText.setText(String.valueOf(frozenDiamond) + "砖石");
        } else {
            getBinding().ll1.setVisibility(View.GONE);
        }
    }

    private void updateWithdrawButton() {
        // Only full freeze (mode 1) disables and dims the button; in mode 2 the button stays
        // enabled and submitWithdraw decides.
        boolean enabled = freezeMode != 1;
        getBinding().tvSplitDeposits.setEnabled(enabled);
        getBinding().tvSplitDeposits.setAlpha(enabled ? 1f : 0.45f);

        WithdrawConfigBean.Conf selected = getConfAdapter().getPicked();
        // A tier with a blank price gets the plain label and no fee row.
        if (selected != null && !StringsKt.isBlank(selected.getPrice())) {
            getBinding().tvSplitDeposits.setText("立即申请提现 · ¥" + selected.getPrice());
            updateFeeText(selected.getPrice());
        } else {
            getBinding().tvSplitDeposits.setText("立即申请提现");
            getBinding().tvUid.setVisibility(View.GONE);
        }
    }

    /**
     * 本地试算服务费；未配置费率时按 5% 计算。
     */
    private void updateFeeText(String priceStr) {
        // A non-numeric, zero or negative price hides the fee row.
        BigDecimal gross = StringsKt.toBigDecimalOrNull(priceStr);
        if (gross == null || gross.compareTo(BigDecimal.ZERO) <= 0) {
            getBinding().tvUid.setVisibility(View.GONE);
            return;
        }
        WithdrawConfigBean config = withdrawConfig;
        BigDecimal feeRate;
        // The rate is the payType 2 account's charge ratio when it parses, and 0.05 otherwise,
        // whichever channel is selected.
        if (config != null) {
            WithdrawConfigBean.AliAccount aliAccount = config.getAliAccount();
            String chargeRatio = aliAccount != null ? aliAccount.getChargeRatio() : null;
            BigDecimal fromConfig = chargeRatio != null ? StringsKt.toBigDecimalOrNull(chargeRatio) : null;
            feeRate = (fromConfig != null) ? fromConfig : new BigDecimal("0.05");
        } else {
            feeRate = new BigDecimal("0.05");
        }
        // 服务费 = gross × feeRate，四舍五入到分；到账 = gross - fee
        BigDecimal fee = gross.multiply(feeRate).setScale(2, RoundingMode.HALF_UP);
        // Worked example: price 10 at ratio 0.006 gives a fee of 0.060, rounded to 0.06, and a net
        // of 9.94. max keeps the net at 0.00 if the rate exceeds 1.
        BigDecimal net = gross.subtract(fee).max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
        // 0.05 × 100 is 5.00 and shows as 5. toPlainString keeps a rate of 0.5 as 50 instead of
        // 5E+1.
        String percentText = feeRate.multiply(new BigDecimal(100)).stripTrailingZeros().toPlainString();
        getBinding().tvWithdrawal.setText("¥" + net.toPlainString());
        getBinding().tvWithdraw.setText("服务费 ¥" + fee.toPlainString() + " (" + percentText + "%)");
        getBinding().tvUid.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the text plus an active or inactive background and text colour. Used for the bind,
     * guild and QR status labels.
     */
    private void styleStatusLabel(TextView textView, boolean active, String text) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        textView.setText(text);
        if (active) {
            textView.setBackgroundResource(R.drawable.bg_status_label_active);
            textView.setTextColor(Color.parseColor("#139A5E"));
        } else {
            textView.setBackgroundResource(R.drawable.bg_status_label_inactive);
            textView.setTextColor(Color.parseColor("#FF385C"));
        }
    }

    /**
     * The checks run in order, and the first failure shows a toast and stops: full freeze, then
     * partial freeze with nothing available, then no tier picked, then the account for the current
     * channel.
     */
    private void submitWithdraw() {
        if (freezeMode == 1) {
            String msg = "提现功能不可用 请联系客服";
            if (!StringsKt.isBlank(freezeReason)) {
                msg = freezeReason;
            }
            KotlinUtilKt.showToastMessage(msg, false, 1, null);
            return;
        }
        if (freezeMode == 2 && availableDiamond <= 0) {
            String msg = "部分金额被冻结，请联系客服处理";
            if (!StringsKt.isBlank(freezeReason)) {
                msg = freezeReason;
            }
            KotlinUtilKt.showToastMessage(msg, false, 1, null);
            return;
        }
        WithdrawConfigBean.Conf selected = getConfAdapter().getPicked();
        if (selected == null) {
            KotlinUtilKt.showToastMessage("请选择提现金额", false, 1, null);
            return;
        }
        // Guild mode needs a non-empty payee on selectedAccount, which updateViewState set to the
        // guild account.
        if (this.guildMode) {
            WithdrawConfigBean.AliAccount account = selectedAccount;
            boolean ok = false;
            if (account != null) {
                CharSequence payee = account.getPayeeAccount();
                if (payee != null && payee.length() > 0) {
                    ok = true;
                }
            }
            if (ok) {
                showWithdrawDialog();
            } else {
                KotlinUtilKt.showToastMessage("工会统一提现账户未配置，请联系平台管理员", false, 1, null);
            }
            return;
        }
        int currentType = this.payType;
        WithdrawConfigBean.AliAccount account = selectedAccount;
        // payType 1 needs a non-blank QR URL on the selected account.
        if (currentType == 1) {
            boolean ok = false;
            if (account != null) {
                String qrUrl = account.getWechatQrUrl();
                if (qrUrl != null && !StringsKt.isBlank(qrUrl)) {
                    ok = true;
                }
            }
            if (ok) {
                showWithdrawDialog();
            } else {
                KotlinUtilKt.showToastMessage("请先上传本人微信收款码", false, 1, null);
            }
        } else {
            boolean ok = false;
            if (account != null) {
                CharSequence payee = account.getPayeeAccount();
                if (payee != null && payee.length() > 0) {
                    ok = true;
                }
            }
            if (ok) {
                showWithdrawDialog();
            } else {
                // With no payee bound, the bind dialog opens with the picked tier's id in place of
                // the confirm dialog.
                showConfirmDialog(String.valueOf(selected.getId()));
            }
        }
    }

    private void showConfirmDialog(String confId) {
        // Throws if the fragment has no activity, because requireNonNull rejects null.
        new DepositPhoneBindDialog(Objects.requireNonNull(getActivity()), confId, selectedAccount).show();
    }

    private void showWithdrawDialog() {
        // The channel code passed is 2 in guild mode and the current payType otherwise.
        new DepositConfirmDialog(Objects.requireNonNull(getActivity()), getConfAdapter().getPicked(), selectedAccount, this.guildMode ? 2 : payType).show();
    }

    // ===== 收款码上传 =====

    private void onImagePicked(BaseActivity act, DepositFragment self, List<Uri> picked) {
        Intrinsics.checkNotNullParameter(picked, "picked");
        // Only the first picked image is used; an empty pick does nothing.
        Uri uri = CollectionsKt.firstOrNull(picked);
        if (uri == null) {
            return;
        }
        // Uploads the original image with a size warning text, then passes the returned URL to
        // saveQrCode.
        ImageUtils.uploadOriginalImageWithSizeTip(uri, act, url -> {
            saveQrCode(self, url);
        }, "图片不能超过10MB");
    }

    private static void saveQrCode(DepositFragment self, String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        Logger.info("WithdrawWechatQr", "image uploaded, dispatching save request");
        // Hands the uploaded URL to the view model's save call, with the success toast as its
        // callback.
        self.getViewModel().saveWithdrawWechatAccount(url, () -> showSaveSuccessToast());
    }

    private static Unit showSaveSuccessToast() {
        KotlinUtilKt.showToastMessage("收款码已保存", false, 1, null);
        return Unit.INSTANCE;
    }

    // ===== 事件总线 =====

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void reloadMineEvent(ReloadMineInfoEvent event) {
        // Reloading both feeds runs the whole render again through the observers set in initData.
        Intrinsics.checkNotNullParameter(event, "event");
        getViewModel().loadWithdrawConfig();
        getViewModel().loadAccountBalance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void commitResEvent(DepositCommitEvent event) {
        // Same reload after a withdrawal commit, so the balance and config are fetched again.
        Intrinsics.checkNotNullParameter(event, "event");
        getViewModel().loadWithdrawConfig();
        getViewModel().loadAccountBalance();
    }

    /**
     * Static so initView can pass it as a click-listener method reference.
     */
    public static void onRulesClick(View view) {
        Navigator.INSTANCE.openWithdrawRules();
    }

    public static void onContactServiceClick(View view) {
        Navigator.INSTANCE.openCustomerService();
    }

    /**
     * The tip link and makeAGive both open the customer service page.
     */
    public static void onSupportClick(View view) {
        Navigator.INSTANCE.openCustomerService();
    }

}
