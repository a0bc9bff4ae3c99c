package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.torletor.lib_common.R;
import com.torletor.lib_common.commonbase.constant.RechargeConstant.RechargeEnum;
import com.torletor.lib_common.commonui.base.containbase.BasePanelDialog;
import com.torletor.lib_common.commonui.panel.recharge.RechargeDialogAmountAdapter;
import com.torletor.lib_common.commonui.panel.recharge.RechargeViewModel;
import com.torletor.lib_common.commonui.utils.CoinDisplayUtils;
import com.torletor.lib_common.commonui.utils.RechargeSceneTracker;
import com.torletor.lib_common.databinding.DialogWalletRechargeLayBinding;
import com.torletor.lib_http.bean.AccountBalanceBean;
import com.torletor.lib_http.bean.PayResBean;
import com.torletor.lib_http.bean.WalletCardResBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The coin recharge panel at the bottom of the screen: the amounts of the coin recharge
 * configuration, the balance, Alipay or WeChat, and the order through RechargeViewModel.toRecharge,
 * whose pay data goes to RechargePayHelper as the other recharge dialogs do. In the coin-not-enough mode
 * (CoinNotEnoughRechargeDialogHelper) the title says so, and the call's price, the balance and the
 * missing coins are shown when the caller knows them.
 */
public class RechargeDialog extends BasePanelDialog<RechargeViewModel, DialogWalletRechargeLayBinding>
        implements View.OnClickListener {
    private final FragmentActivity activity;
    private final String message;
    private final RechargeDialogAmountAdapter amountAdapter;
    private final Observer<WalletCardResBean> confObserver;
    private final Observer<AccountBalanceBean> balanceObserver;
    private RechargeEnum payType;
    private String rechargeScene;
    private String targetUserName;
    private String callPriceText;
    private boolean coinNotEnoughMode;

    /**
     * @param message the caller's tip, such as the call price text of a refused call; shown under
     *                the title unless call info replaces it.
     */
    public RechargeDialog(FragmentActivity activity, String message) {
        super(activity);
        this.activity = activity;
        this.message = message == null ? "" : message.trim();
        this.payType = RechargeEnum.ALIPAY_APP;
        amountAdapter = new RechargeDialogAmountAdapter(new ArrayList<>());
        amountAdapter.setOnItemClickListener((adapter, view, position) -> selectAmount(position));
        mDataBinding.guguRechargeRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
        mDataBinding.guguRechargeRecycler.setAdapter(amountAdapter);
        confObserver = this::showAmounts;
        balanceObserver = balance -> mDataBinding.tvTongchengRechargeBalanceValue.setText(
                CoinDisplayUtils.formatCoin(balance.getCoin()));
        mBaseViewModel.getRechargeConfList().observe(activity, confObserver);
        mBaseViewModel.getAccountBalanceInfo().observe(activity, balanceObserver);
        refreshTexts();
        refreshPayType();
    }

    @Override
    public int getContainerId() {
        return R.layout.dialog_wallet_recharge_lay;
    }

    @Override
    public RechargeViewModel createViewModel(Context context) {
        // Scoped to the activity, as the other recharge dialogs do.
        return new ViewModelProvider((FragmentActivity) context, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new RechargeViewModel();
            }
        }).get(RechargeViewModel.class);
    }

    @Override
    public void initView() {
        super.initView();
        mDataBinding.tvTongchengRechargeBack.setOnClickListener(this);
        mDataBinding.llZfbPay.setOnClickListener(this);
        mDataBinding.llWxPay.setOnClickListener(this);
        mDataBinding.ivRechargeNow.setOnClickListener(this);
        mDataBinding.tvProtocolTips.setOnClickListener(this);
    }

    public RechargeDialog setRechargeScene(String scene) {
        rechargeScene = scene;
        return this;
    }

    public RechargeDialog setTargetAvatarUrl(String url) {
        boolean hasAvatar = !TextUtils.isEmpty(url);
        mDataBinding.ivRechargeTargetAvatar.setVisibility(hasAvatar ? View.VISIBLE : View.GONE);
        if (hasAvatar) {
            Glide.with(activity).load(url).into(mDataBinding.ivRechargeTargetAvatar);
        }
        return this;
    }

    public RechargeDialog setTargetUserName(String name) {
        targetUserName = name;
        refreshTexts();
        return this;
    }

    /**
     * Texts as the caller formatted them: the call's price per minute, the balance and the coins
     * missing for one more minute.
     */
    public RechargeDialog setCoinNotEnoughCallInfo(String priceText, String coinText, String missingCoinText) {
        callPriceText = priceText;
        mDataBinding.clRechargeBalanceRow.setVisibility(View.VISIBLE);
        mDataBinding.tvRechargeBalanceValue.setText(activity.getString(R.string.common_recharge_coin_value, coinText));
        mDataBinding.tvRechargeGiftValue.setText(activity.getString(R.string.common_recharge_coin_value, missingCoinText));
        refreshTexts();
        return this;
    }

    public RechargeDialog setCoinNotEnoughMode(boolean coinNotEnough) {
        coinNotEnoughMode = coinNotEnough;
        refreshTexts();
        return this;
    }

    @Override
    public void show() {
        // In minor mode the panel is never shown.
        if (MinorModeGuard.showMinorModeToast()) return;
        super.show();
        mBaseViewModel.coinRechargeConf(payType.ordinal(), true);
        mBaseViewModel.userAccountBalance();
    }

    @Override
    public void dismiss() {
        mBaseViewModel.getRechargeConfList().removeObserver(confObserver);
        mBaseViewModel.getAccountBalanceInfo().removeObserver(balanceObserver);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvTongchengRechargeBack) {
            dismiss();
        } else if (id == R.id.llZfbPay) {
            payType = RechargeEnum.ALIPAY_APP;
            refreshPayType();
        } else if (id == R.id.llWxPay) {
            payType = RechargeEnum.WX_APP;
            refreshPayType();
        } else if (id == R.id.ivRechargeNow) {
            recharge();
        } else if (id == R.id.tvProtocolTips) {
            Navigator.INSTANCE.openWebPageWithTop(ServerUrls.baseUrl + "/czxy.html", true);
        }
    }

    /**
     * Keeps the amount the user chose when it is still offered; else the recommended one, else
     * the first.
     */
    public final void showAmounts(WalletCardResBean conf) {
        List<WalletCardResBean.RechargeInfoBean> list = conf.getList() == null
                ? new ArrayList<>() : new ArrayList<>(conf.getList());
        if (list.isEmpty()) return;
        WalletCardResBean.RechargeInfoBean previous = amountAdapter.getCheckedItem();
        int selected = -1;
        for (int i = 0; i < list.size(); i++) {
            if (previous != null && previous.getId().equals(list.get(i).getId())) selected = i;
        }
        for (int i = 0; selected < 0 && i < list.size(); i++) {
            if (list.get(i).getRecommend() == 1) selected = i;
        }
        if (selected < 0) selected = 0;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChecked(i == selected);
        }
        amountAdapter.replaceItems(list);
    }

    public final void selectAmount(int position) {
        List<WalletCardResBean.RechargeInfoBean> data = amountAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setChecked(i == position);
        }
        amountAdapter.notifyDataSetChanged();
    }

    /**
     * The checks run in order: an amount, the agreement, then the order for the chosen channel.
     */
    public final void recharge() {
        WalletCardResBean.RechargeInfoBean item = amountAdapter.getCheckedItem();
        if (item == null || TextUtils.isEmpty(item.getId())) {
            ToastUtils.showShort(R.string.common_recharge_choose);
            return;
        }
        if (!mDataBinding.cbRechargeProtocol.isChecked()) {
            ToastUtils.showShort(R.string.common_recharge_protocol_tip);
            return;
        }
        RechargeEnum type = payType;
        String scene = RechargeSceneTracker.resolveDialogScene(activity,
                RechargeSceneTracker.PanelType.RECHARGE_POPUP, rechargeScene, false);
        mBaseViewModel.toRecharge(item.getId(), type.ordinal(), scene, payRes -> {
            pay(payRes, item, type);
            return Unit.INSTANCE;
        });
    }

    /**
     * Hands the order's pay data to the channel's app; the panel closes once that app was asked
     * to pay, and stays open with the channel's toast when it could not be.
     */
    public final void pay(PayResBean payRes, WalletCardResBean.RechargeInfoBean item, RechargeEnum type) {
        RechargePayHelper.requestPayment(activity, RechargePayHelper.createWalletCardOrder(item, type), payRes, this::dismiss);
    }

    private void refreshTexts() {
        if (coinNotEnoughMode && !TextUtils.isEmpty(targetUserName)) {
            mDataBinding.tvTongchengRechargeTitle.setText(
                    activity.getString(R.string.common_recharge_title_target, targetUserName));
        } else {
            mDataBinding.tvTongchengRechargeTitle.setText(coinNotEnoughMode
                    ? R.string.common_coin_not_enough_title : R.string.common_recharge_title);
        }
        String tip = callPriceText != null
                ? activity.getString(R.string.common_recharge_call_price, callPriceText) : message;
        mDataBinding.tvSpeedRechargePrice.setText(tip);
        mDataBinding.tvSpeedRechargePrice.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
    }

    private void refreshPayType() {
        mDataBinding.ivRechargeTypeZfb.setVisibility(payType == RechargeEnum.ALIPAY_APP ? View.VISIBLE : View.INVISIBLE);
        mDataBinding.ivRechargeTypeWx.setVisibility(payType == RechargeEnum.WX_APP ? View.VISIBLE : View.INVISIBLE);
    }
}
