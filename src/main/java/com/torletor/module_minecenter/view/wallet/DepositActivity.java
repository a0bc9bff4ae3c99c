/*
 * This is the withdraw screen: it shows the diamond balance, a list of withdraw amounts and a
 * choice of payout channel, then opens a confirm or bind dialog. initView wires the clicks,
 * registers on EventBus and asks WalletViewModel to load the balance and the config. initData
 * observes both LiveData results, and their callbacks copy values into fields and redraw. The
 * freeze fields, withdrawConfig, paymentType, guildMode and selectedAccount are shared state:
 * applyConfig and refreshPaymentViews set them, while refreshBalance, refreshSubmitButton and
 * requestWithdraw read them. A DepositCommitEvent either reloads the data or closes the screen.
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

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.torletor.lib_common.bean.DepositCommitEvent;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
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
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.UserSession;
import unnamed.Navigator;
import unnamed.CooperationAgreementHelper;
import unnamed.DepositConfirmDialog;
import unnamed.DepositPhoneBindDialog;
import unnamed.Logger;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.LazyKt;
import org.greenrobot.eventbus.Subscribe;
import kotlin.collections.CollectionsKt;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class DepositActivity extends BaseBindingActivity<UserActDepositLayBinding> {
    /**
     * Lazily created WalletViewModel, kept in this activity's ViewModelStore through the three
     * producer classes; read it through getViewModel.
     */
    public final Lazy viewModelLazy;
    /**
     * Total diamonds from the last AccountBalanceBean. refreshBalance shows the raw count and
     * divides it by 100 for the ¥ estimate.
     */
    public long diamondBalance;
    /**
     * Copied from the config. requestWithdraw shows it as the toast text when it is not blank,
     * instead of its fixed messages.
     */
    public String freezeReason;
    /**
     * Diamonds still withdrawable under freeze mode 2. requestWithdraw blocks mode 2 when this is
     * zero or less.
     */
    public long availableDiamond;
    public long frozenDiamond;
    /**
     * Freeze state from the config: 1 blocks withdrawing entirely, 2 freezes part of the balance,
     * and any other value shows no freeze notice.
     */
    public int freezeMode;
    /**
     * Last config given to applyConfig. While it is null, refreshPaymentViews does nothing,
     * updateServiceFee falls back to the 0.05 ratio, and showQrDialog returns early.
     */
    public WithdrawConfigBean withdrawConfig;
    public final Lazy adapter;
    /**
     * Selected payout channel: 1 uses the config's wechat account, which needs an uploaded QR
     * code, and 2 uses the ali account, which needs a payee account.
     */
    public int paymentType;
    /**
     * True when the config enables guild withdrawal or withdrawMode is 1. In that case the guild
     * account is used whatever paymentType holds, and submitTransfer sends type 2.
     */
    public boolean guildMode;
    /**
     * The account that the next confirm or bind dialog receives. refreshPaymentViews picks it from
     * guildMode and paymentType; it stays null until a config is applied.
     */
    public WithdrawConfigBean.AliAccount selectedAccount;

    public DepositActivity() {
        DefaultFactoryProducer factoryProducer = new DefaultFactoryProducer(this);
        // Passing null as the extras producer makes CreationExtrasProducer return the activity's
        // default creation extras.
        this.viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(WalletViewModel.class), new ViewModelStoreProducer(this),
                factoryProducer, new CreationExtrasProducer(null, this));
        // Starting with an empty value lets the isBlank checks in requestWithdraw run before any
        // config arrives.
        this.freezeReason = "";
        this.paymentType = 2;
        // The adapter is built on the first getAdapter call, with its pick listener already
        // attached.
        this.adapter = LazyKt.lazy(() -> createAdapter(this));
    }

    public final WalletViewModel getViewModel() {
        return (WalletViewModel) this.viewModelLazy.getValue();
    }

    public final DepositAdapter getAdapter() {
        return (DepositAdapter) this.adapter.getValue();
    }

    @Override
    public int initContentView() {
        return R.layout.user_act_deposit_lay;
    }

    @Override
    public void initData() {
        // Both observers are tied to this activity's lifecycle, so their callbacks stop once it is
        // destroyed.
        LiveData configData = getViewModel().getWithConfigInfo();
        Function1<WithdrawConfigBean, Unit> configObserver = config -> onConfigLoaded(this, config);
        configData.observe(this, new FunctionObserver(configObserver));
        LiveData balanceData = getViewModel().getAccountInfo();
        Function1<AccountBalanceBean, Unit> balanceObserver = bean -> onBalanceLoaded(this, bean);
        balanceData.observe(this, new FunctionObserver(balanceObserver));
    }

    @Override
    public void initView() {
        // Paired with the unregister call in onDestroy; without this registration commitResEvent
        // would receive nothing.
        EventBus.getDefault().register(this);
        getBinding().getRoot().setBackgroundResource(R.drawable.bg_deposit_page);
        getBinding().fightAGenre.setVisibility(View.VISIBLE);
        getBinding().headBox.setVisibility(View.VISIBLE);
        TextView titleView = (TextView) getBinding().getRoot().findViewById(R.id.tv_title);
        if (titleView != null) {
            titleView.setText("砖石提现");
        }

        ImageView backView = (ImageView) getBinding().getRoot().findViewById(R.id.iv_back);
        if (backView != null) {
            backView.setOnClickListener((v) -> {
                onCloseClick(this, v);
            });
        }

        TextView recordView = (TextView) getBinding().getRoot().findViewById(R.id.tv_right);
        if (recordView != null) {
            recordView.setText("收益记录");
            recordView.setTextColor(Color.parseColor("#5A6072"));
            recordView.setOnClickListener((v) -> {
                onProfitRecordClick(v);
            });
        }

        // The tip text and the service icon both open the withdraw freeze record.
        getBinding().tvTip.setOnClickListener(DepositActivity::onServiceClick);
        getBinding().makeAGive.setOnClickListener(DepositActivity::onServiceIconClick);
        View root = getBinding().getRoot();
        SystemBarInsetHelper.Target[] targets = new SystemBarInsetHelper.Target[1];
        LinearLayout contentColumn = getBinding().tvQuaranteeWindow;
        targets[0] = SystemBarInsetHelper.padding(contentColumn);
        SystemBarInsetHelper.apply(root, targets);
        // Nested scrolling is turned off on the amount list, and the adapter is attached before
        // its empty view is set.
        LayoutManagerUtils.setRvLayoutGrid_v_3(KotlinUtilKt.getApplication(), getBinding().rvTerminator);
        getBinding().rvTerminator.setNestedScrollingEnabled(false);
        getBinding().rvTerminator.setAdapter(getAdapter());
        getAdapter().setEmptyView(new EmptyView(this));
        getBinding().tvSplitDeposits.setOnClickListener((v) -> {
            onWithdrawClick(this, v);
        });
        // bottomBox is the type-2 tab and ll4 the type-1 tab, and refreshPaymentViews sets their
        // visibility. footerBox also switches to type 1, but always redraws.
        getBinding().bottomBox.setOnClickListener((v) -> {
            onAlipayTabClick(this, v);
        });
        getBinding().footerBox.setOnClickListener((v) -> {
            onWechatTabClick(this, v);
        });
        getBinding().ll4.setOnClickListener((v) -> {
            onWechatTabSelected(this, v);
        });
        getBinding().tvLabel.setOnClickListener((v) -> {
            onPickImageClick(this, v);
        });
        getBinding().ivWithdraw.setOnClickListener((v) -> {
            onQrPreviewClick(this, v);
        });
        getBinding().tvStringARoadway.setOnClickListener(DepositActivity::onHelpClick);
        // onBalanceLoaded and onConfigLoaded both call refreshBalance, so the balance area is
        // correct whichever of these two loads finishes first.
        getViewModel().loadAccountBalance();
        getViewModel().loadWithdrawConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void commitResEvent(DepositCommitEvent event) {
        // An event flagged accountUpdatedOnly reloads the balance and the config and keeps the
        // screen open; any other commit event finishes the activity.
        if (event.getAccountUpdatedOnly()) {
            getViewModel().loadAccountBalance();
            getViewModel().loadWithdrawConfig();
            return;
        }
        this.finish();
    }

    /**
     * The list starts empty and is filled by onConfigLoaded. Picking an amount calls
     * onConfSelected, which refreshes the button text and the fee preview.
     */
    public static DepositAdapter createAdapter(DepositActivity activity) {
        DepositAdapter adapter = new DepositAdapter(new ArrayList<>());
        adapter.setPickListener((conf) -> onConfSelected(activity, conf));
        return adapter;
    }

    public static final Unit onConfSelected(DepositActivity activity, WithdrawConfigBean.Conf conf) {
        activity.refreshSubmitButton();
        return Unit.INSTANCE;
    }

    private static final void onProfitRecordClick(View it) {
        // Users whose vip level is 1 open the income page; everyone else opens the diamond detail
        // page.
        if (UserSession.INSTANCE.getVipLevel() == 1) {
            Navigator.INSTANCE.openIncomeOrYields();
            return;
        }
        Navigator.INSTANCE.openDiamondDetail();
    }

    public static void onServiceClick(View it) {
        Navigator.INSTANCE.openWithdrawFreezeRecord();
    }

    public static void onServiceIconClick(View it) {
        Navigator.INSTANCE.openWithdrawFreezeRecord();
    }

    public static void onHelpClick(View it) {
        Navigator.INSTANCE.openHelpUser();
    }

    public static Unit onBalanceLoaded(DepositActivity activity, AccountBalanceBean it) {
        activity.diamondBalance = it.getDiamond();
        activity.refreshBalance();
        return Unit.INSTANCE;
    }

    /**
     * applyConfig runs before refreshSubmitButton because updateServiceFee reads withdrawConfig
     * for the charge ratio. The freeze fields are copied before refreshBalance because it reads
     * them.
     */
    public static Unit onConfigLoaded(DepositActivity activity, WithdrawConfigBean it) {
        activity.freezeMode = it.getFreezeMode();
        activity.availableDiamond = it.getAvailableDiamond();
        activity.frozenDiamond = it.getFrozenDiamond();
        activity.freezeReason = it.getFreezeReason();
        activity.applyConfig(it);
        activity.getAdapter().setList((Collection) it.getConfList());
        activity.refreshBalance();
        activity.refreshSubmitButton();
        return Unit.INSTANCE;
    }

    public static void onWithdrawClick(DepositActivity activity, View it) {
        activity.requestWithdraw();
    }

    public static void onWechatTabClick(DepositActivity activity, View it) {
        activity.setPaymentType(1);
    }

    public static void onAlipayTabClick(DepositActivity activity, View it) {
        activity.setPaymentType(2);
    }

    public static void onWechatTabSelected(DepositActivity activity, View it) {
        // Skips the redraw when type 1 is already selected.
        if (activity.paymentType != 1) {
            activity.setPaymentType(1);
        }
    }

    public static void onBindAccountClick(DepositActivity activity, WithdrawConfigBean.AliAccount account, View v) {
        // Switches to type 2 first so the visible tab matches the ali account given to the dialog.
        // The conf id passed is empty, unlike showBindDialog, which passes the picked amount's id.
        if (activity.paymentType != 2) {
            activity.setPaymentType(2);
        }
        new DepositPhoneBindDialog(activity, "", account).show();
    }

    public static void onCloseClick(DepositActivity activity, View it) {
        activity.finish();
    }

    public static void onPickImageClick(DepositActivity activity, View it) {
        activity.pickQrImage();
    }

    public static void onQrPreviewClick(DepositActivity activity, View it) {
        activity.showQrDialog();
    }

    /**
     * Every channel change goes through here, so selectedAccount and the tab visuals are
     * recomputed together.
     */
    public final void setPaymentType(int type) {
        this.paymentType = type;
        this.refreshPaymentViews();
    }

    public final void applyConfig(WithdrawConfigBean config) {
        this.withdrawConfig = config;
        WithdrawConfigBean.AliAccount alipay = config.getAliAccount();
        // Guild mode forces type 2. Otherwise a disabled channel forces the other one: for
        // example, with wechat enabled and alipay disabled, paymentType becomes 1.
        this.guildMode = config.getGuildWithdrawEnabled() || config.getWithdrawMode() == 1;
        // With both channels available the current selection is kept
        if (this.guildMode || !config.getWechatEnabled()) {
            this.paymentType = 2;
        } else if (!config.getAlipayEnabled()) {
            this.paymentType = 1;
        }

        this.refreshPaymentViews();
        // The agreement text always gets the ali account's charge ratio, even in guild mode.
        CooperationAgreementHelper.INSTANCE.bindAgreementText(getBinding().tvStringAAtTerminator, alipay.getChargeRatio());
        String reasonSuffix;
        // Modes 1 and 2 show the freeze notice and the tip that opens the freeze record, and the
        // reason is added only when it is not blank. For example, mode 2 with 300 frozen and 700
        // available shows both numbers.
        switch (config.getFreezeMode()) {
            case 1:
                reasonSuffix = !StringsKt.isBlank(config.getFreezeReason()) ? "，原因：" + config.getFreezeReason() : "";
                getBinding().tvStringXsIncumbent.setText("当前已全部冻结提现" + reasonSuffix);
                getBinding().tvStringXsIncumbent.setVisibility(View.VISIBLE);
                getBinding().tvTip.setVisibility(View.VISIBLE);
                break;
            case 2:
                reasonSuffix = !StringsKt.isBlank(config.getFreezeReason()) ? "，原因：" + config.getFreezeReason() : "";
                getBinding().tvStringXsIncumbent.setText("当前指定冻结 " + config.getFrozenDiamond() + "砖石，可提现 " + config.getAvailableDiamond() + "砖石" + reasonSuffix);
                getBinding().tvStringXsIncumbent.setVisibility(View.VISIBLE);
                getBinding().tvTip.setVisibility(View.VISIBLE);
                break;
            default:
                getBinding().tvStringXsIncumbent.setVisibility(View.GONE);
                getBinding().tvTip.setVisibility(View.GONE);
        }

    }

    public final void refreshPaymentViews() {
        WithdrawConfigBean config = this.withdrawConfig;
        if (config != null) {
            WithdrawConfigBean.AliAccount alipay = config.getAliAccount();
            WithdrawConfigBean.AliAccount guildAccount = config.getGuildWithdrawAccount();
            // When no guild account is configured, a placeholder account carrying the ali
            // account's charge ratio is used, so the guild branch below still has an account to
            // read.
            if (guildAccount == null) {
                guildAccount = new WithdrawConfigBean.AliAccount(0, 0, "", "", "", "", "", "", "", alipay.getChargeRatio());
            }

            // In guild mode the guild account is selected; otherwise type 1 selects the wechat
            // account and any other type selects the ali account.
            this.selectedAccount = this.guildMode ? guildAccount : (this.paymentType == 1 ? config.getWechatAccount() : alipay);
            // In guild mode only the type-2 tab is visible, and the check icons appear only when
            // both tabs are visible.
            boolean showAlipay = this.guildMode || config.getAlipayEnabled();
            boolean showWechat = !this.guildMode && config.getWechatEnabled();
            boolean showBoth = showAlipay && showWechat;
            getBinding().bottomBox.setVisibility(showAlipay ? View.VISIBLE : View.GONE);
            getBinding().ll4.setVisibility(showWechat ? View.VISIBLE : View.GONE);
            getBinding().ivDifference.setVisibility(showBoth ? View.VISIBLE : View.GONE);
            getBinding().ivSplitDeposits.setVisibility(showBoth ? View.VISIBLE : View.GONE);
            // The tab highlight follows paymentType even when guild mode decides the account.
            boolean alipaySelected = this.paymentType == 2;
            getBinding().bottomBox.setBackgroundResource(alipaySelected ? R.drawable.bg_pay_tab_selected : R.drawable.bg_pay_tab_normal);
            getBinding().ll4.setBackgroundResource(alipaySelected ? R.drawable.bg_pay_tab_normal : R.drawable.bg_pay_tab_selected);
            getBinding().ivDifference.setImageResource(alipaySelected ? R.drawable.ic_pay_checked : R.drawable.ic_pay_unchecked);
            getBinding().ivSplitDeposits.setImageResource(alipaySelected ? R.drawable.ic_pay_unchecked : R.drawable.ic_pay_checked);
            // In guild mode the status tag is made inert, so it cannot open the bind dialog.
            if (this.guildMode) {
                getBinding().atTerminator.setText("工会统一收款账户");
                boolean boundGuild = guildAccount.getPayeeAccount().length() > 0;
                getBinding().tvForecastAtAGive.setText(boundGuild ? "工会统一账户：" + CdxDateUtils.getPwdPhone(guildAccount.getPayeeAccount()) : "工会统一提现账户未配置，请联系平台管理员");
                this.setStatusTag(getBinding().tvForecastRoadway, boundGuild, boundGuild ? "工会代发" : "未配置");
                getBinding().tvForecastRoadway.setOnClickListener(null);
                getBinding().tvForecastRoadway.setClickable(false);
            } else if (showAlipay) {
                // Reached outside guild mode when the ali channel is enabled, and the status tag
                // then opens the bind dialog for the ali account. When neither branch runs, these
                // views keep their earlier text.
                getBinding().atTerminator.setText("支付宝");
                boolean boundAlipay = alipay.getPayeeAccount().length() > 0;
                getBinding().tvForecastAtAGive.setText(boundAlipay ? "已绑定账号：" + CdxDateUtils.getPwdPhone(alipay.getPayeeAccount()) : "未绑定账号，点击右侧或下方提现即可绑定");
                this.setStatusTag(getBinding().tvForecastRoadway, boundAlipay, boundAlipay ? "已绑定 · 修改" : "去绑定");
                getBinding().tvForecastRoadway.setOnClickListener((v) -> {
                    onBindAccountClick(this, alipay, v);
                });
            }

            // Without the wechat channel the QR section is hidden and the QR views below are left
            // untouched.
            if (!showWechat) {
                getBinding().flContainer.setVisibility(View.GONE);
                return;
            }
            String qrUrl = config.getWechatAccount().getWechatQrUrl();
            boolean hasQr = !StringsKt.isBlank(qrUrl);
            getBinding().tvForecastIncumbent.setText(hasQr ? "已上传本人微信收款码（人工打款）" : "人工打款，请先上传本人实名微信收款码");
            this.setStatusTag(getBinding().tvReality, hasQr, hasQr ? "已上传" : "待上传");
            // The QR section is visible only while type 1 is selected. The image view shows, and
            // Glide loads it, only when a non-blank URL exists.
            getBinding().flContainer.setVisibility(!alipaySelected ? View.VISIBLE : View.GONE);
            getBinding().ivWithdraw.setVisibility(hasQr ? View.VISIBLE : View.GONE);
            getBinding().tvStringJmDistant.setText(hasQr ? "点击左侧收款码可放大核对；收款微信实名须与认证一致" : "请上传本人微信收款码，实名姓名须与认证一致");
            getBinding().tvLabel.setText(hasQr ? "更换收款码" : "上传收款码");
            if (hasQr) {
                GlideHelper.load(this, qrUrl, getBinding().ivWithdraw);
            }
        }

    }

    public final void refreshBalance() {
        // The ¥ estimate assumes 100 diamonds per ¥1: for example, 12345 diamonds shows ≈ ¥123.45.
        getBinding().tvWithdrawDeposit.setText(String.valueOf(this.diamondBalance));
        TextView approxView = getBinding().makeRoadway;
        approxView.setText(String.format(Locale.CHINA, "≈ ¥%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.diamondBalance / 100.0)}, 1)));
        // The available/frozen breakdown appears only when a freeze mode is set and at least one
        // diamond is frozen.
        if (this.freezeMode > 0 && this.frozenDiamond > 0L) {
            getBinding().ll1.setVisibility(View.VISIBLE);
            getBinding().tvForecastDistant.setText(this.availableDiamond + "砖石");
            getBinding().tvDesc.setText(this.frozenDiamond + "砖石");
        } else {
            getBinding().ll1.setVisibility(View.GONE);
        }

    }

    public final void refreshSubmitButton() {
        // Mode 1 disables the button and dims it to 45% opacity. Other modes leave it enabled, and
        // requestWithdraw makes the finer checks.
        boolean frozenBlock = this.freezeMode == 1;
        getBinding().tvSplitDeposits.setEnabled(!frozenBlock);
        getBinding().tvSplitDeposits.setAlpha(frozenBlock ? 0.45F : 1.0F);
        WithdrawConfigBean.Conf conf = this.getAdapter().getPicked();
        // A missing pick or a blank price both count as no selection, which drops the price from
        // the label and hides the fee row.
        String price = conf != null && !StringsKt.isBlank(conf.getPrice()) ? conf.getPrice() : null;
        if (price != null) {
            getBinding().tvSplitDeposits.setText("立即申请提现 · ¥" + price);
            this.updateServiceFee(price);
        } else {
            getBinding().tvSplitDeposits.setText("立即申请提现");
            getBinding().tvUid.setVisibility(View.GONE);
        }

    }

    public final void updateServiceFee(String price) {
        BigDecimal total = StringsKt.toBigDecimalOrNull(price);
        // An unparseable, zero or negative price hides the fee row instead of showing a fee.
        if (total != null && total.compareTo(BigDecimal.ZERO) > 0) {
            WithdrawConfigBean config = this.withdrawConfig;
            WithdrawConfigBean.AliAccount alipay;
            String chargeRatio;
            BigDecimal ratio;
            if (config == null || (alipay = config.getAliAccount()) == null
                    || (chargeRatio = alipay.getChargeRatio()) == null
                    || (ratio = StringsKt.toBigDecimalOrNull(chargeRatio)) == null) {
                // Default charge ratio when the config has no usable one
                ratio = new BigDecimal("0.05");
            }

            // The fee is the price times the ratio, rounded half-up to cents, and the net is the
            // price minus the fee, floored at zero. For example, price 100 at ratio 0.05 gives fee
            // 5.00 and net 95.00.
            BigDecimal fee = total.multiply(ratio).setScale(2, RoundingMode.HALF_UP);
            BigDecimal net = total.subtract(fee).max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
            // stripTrailingZeros keeps the label short: 0.05 shows as 5 and 0.055 as 5.5.
            String rateLabel = ratio.multiply(new BigDecimal(100)).stripTrailingZeros().toPlainString();
            getBinding().tvWithdrawal.setText("¥" + net.toPlainString());
            getBinding().tvWithdraw.setText("服务费 ¥" + fee.toPlainString() + " (" + rateLabel + "%)");
            getBinding().tvUid.setVisibility(View.VISIBLE);
        } else {
            getBinding().tvUid.setVisibility(View.GONE);
        }

    }

    public final void setStatusTag(TextView view, boolean active, String text) {
        view.setText(text);
        // Active tags get the active background with green text; inactive ones get the inactive
        // background with red text.
        if (active) {
            view.setBackgroundResource(R.drawable.bg_status_tag_active);
            view.setTextColor(Color.parseColor("#139A5E"));
        } else {
            view.setBackgroundResource(R.drawable.bg_status_tag_inactive);
            view.setTextColor(Color.parseColor("#FF385C"));
        }

    }

    public final void requestWithdraw() {
        // The checks run in this order: full freeze, partial freeze with nothing available, no
        // amount picked, then the account for the current mode. Only an account that passes its
        // check reaches submitTransfer.
        int mode = this.freezeMode;
        if (mode == 1) {
            KotlinUtilKt.showLongToastDefaults(!StringsKt.isBlank(this.freezeReason) ? this.freezeReason : "提现功能不可用 请联系客服", false, 1, null);
            return;
        }
        if (mode == 2 && this.availableDiamond <= 0L) {
            KotlinUtilKt.showLongToastDefaults(!StringsKt.isBlank(this.freezeReason) ? this.freezeReason : "部分金额被冻结，请联系客服处理", false, 1, null);
            return;
        }
        if (this.getAdapter().getPicked() == null) {
            KotlinUtilKt.showLongToastDefaults("请选择提现金额", false, 1, null);
            return;
        }
        // Guild mode needs a non-empty payee on the selected guild account; otherwise it only
        // shows a toast.
        if (this.guildMode) {
            WithdrawConfigBean.AliAccount guildAccount = this.selectedAccount;
            if (guildAccount != null) {
                CharSequence payeeAccount = guildAccount.getPayeeAccount();
                if (payeeAccount != null && payeeAccount.length() > 0) {
                    this.submitTransfer();
                    return;
                }
            }
            KotlinUtilKt.showLongToastDefaults("工会统一提现账户未配置，请联系平台管理员", false, 1, null);
            return;
        }
        WithdrawConfigBean.AliAccount account = this.selectedAccount;
        // Type 1 needs an uploaded QR URL and never opens the bind dialog.
        if (this.paymentType == 1) {
            if (account != null) {
                String qrUrl = account.getWechatQrUrl();
                if (qrUrl != null && !StringsKt.isBlank(qrUrl)) {
                    this.submitTransfer();
                    return;
                }
            }
            KotlinUtilKt.showLongToastDefaults("请先上传本人微信收款码", false, 1, null);
            return;
        }
        // For type 2, a bound payee goes straight to confirmation, and a missing one opens the
        // bind dialog.
        if (account != null) {
            CharSequence payeeAccount = account.getPayeeAccount();
            if (payeeAccount != null && payeeAccount.length() > 0) {
                this.submitTransfer();
                return;
            }
        }
        WithdrawConfigBean.Conf conf = this.getAdapter().getPicked();
        // getPicked was checked as non-null above, so this passes the picked conf's id as a
        // string.
        this.showBindDialog(String.valueOf(conf != null ? Integer.valueOf(conf.getId()) : null));
    }

    public final void showBindDialog(String confId) {
        // mActivity is inherited from the base class and is cast to FragmentActivity for the
        // dialog.
        FragmentActivity activity = (FragmentActivity) this.mActivity;
        new DepositPhoneBindDialog(activity, confId, this.selectedAccount).show();
    }

    public final void submitTransfer() {
        FragmentActivity activity = (FragmentActivity) this.mActivity;
        WithdrawConfigBean.Conf conf = this.getAdapter().getPicked();
        WithdrawConfigBean.AliAccount account = this.selectedAccount;
        // Guild mode always sends type 2 to the confirm dialog; otherwise the current paymentType
        // is sent along with the picked conf and selectedAccount.
        int wechatPayType = this.guildMode ? 2 : this.paymentType;
        new DepositConfirmDialog(activity, conf, account, wechatPayType).show();
    }

    public final void pickQrImage() {
        // Asks for a single image, and the picked list goes to onImagesPicked.
        PicCameraUtils.pickImagesOnly(this, 1, (images) -> onImagesPicked(this, images));
    }

    public static void onImagesPicked(DepositActivity activity, List images) {
        Uri uri = (Uri) CollectionsKt.firstOrNull(images);
        // An empty pick stops here. Otherwise only the first image is uploaded, under a 10MB limit
        // message, and its uploaded path goes to onQrImageUploaded.
        if (uri == null) {
            return;
        }

        ImageUtils.uploadOriginalImageWithSizeTip(uri, activity, (filePath) -> onQrImageUploaded(activity, filePath),
                "图片不能超过10MB");
    }

    public static final void onQrImageUploaded(DepositActivity activity, String filePath) {
        Logger.info("WithdrawWechatQr", "image uploaded, dispatching save request");
        WalletViewModel model = activity.getViewModel();
        // The save callback only shows a toast; nothing here reloads the config or redraws the QR
        // section.
        model.saveWithdrawWechatAccount(filePath, () -> showQrSavedToast());
    }

    public static final Unit showQrSavedToast() {
        KotlinUtilKt.showLongToastDefaults("收款码已保存", false, 1, null);
        return Unit.INSTANCE;
    }

    public final void showQrDialog() {
        WithdrawConfigBean config = this.withdrawConfig;
        WithdrawConfigBean.AliAccount wechatAccount;
        String qrUrl;
        // A missing config, a missing wechat account or a null URL all become a blank URL, and the
        // dialog is then not shown.
        if (config != null && (wechatAccount = config.getWechatAccount()) != null) {
            qrUrl = wechatAccount.getWechatQrUrl();
        } else {
            qrUrl = null;
        }
        if (qrUrl == null) {
            qrUrl = "";
        }
        if (StringsKt.isBlank(qrUrl)) {
            return;
        }

        ImageView content = new ImageView(this);
        // Converts 280dp to pixels by display density, for example 840px at density 3.0, and uses
        // that as a square size.
        int widthPx = (int) (content.getResources().getDisplayMetrics().density * 280.0F);
        content.setLayoutParams(new ViewGroup.LayoutParams(widthPx, widthPx));
        content.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideHelper.load(this, qrUrl, content);
        new AlertDialog.Builder(this).setView(content).setPositiveButton("关闭", null).show();
    }
}
