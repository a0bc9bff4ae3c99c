/*
 * Wires three view-model streams, balance, prop card counts and recharge tiers, to the screen and
 * loads all three in initData. The adapter's selection and each tier load redraw the recharge
 * button's price, and the pay tabs set rechargeType. startPay builds the PayOrder from the checked
 * tier before asking the server for an order, and RechargePayHelper receives both the order and
 * the server's answer.
 */
package com.torletor.module_minecenter.view;


import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.constant.RechargeConstant;
import com.torletor.lib_common.commonui.adapter.WalletAdapter;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_http.bean.WalletCardResBean;
import com.torletor.module_minecenter.R;
import com.torletor.module_minecenter.databinding.UserActWalletLayBinding;
import com.torletor.module_minecenter.viewmodule.WalletViewModel;

import java.util.ArrayList;

import kotlin.Unit;
import unnamed.PriceDisplay;
import unnamed.RechargePayHelper;
import unnamed.RouteNavigator;

/**
 * The wallet (route /usercenter/WalletActivity): the coin balance, the prop cards held, the coin
 * recharge tiers, the pay channel (WeChat or Alipay) and the recharge agreement; a recharge order
 * made by the server goes to the chosen pay SDK under the PAY_WALLET tag (RechargePayHelper).
 */
public final class WalletActivity extends BaseBindingActivity<UserActWalletLayBinding> {
    /**
     * Null until getWalletViewModel first runs; code here goes through that getter.
     */
    public WalletViewModel walletViewModel;
    public WalletAdapter adapter;
    /**
     * WeChat is chosen until a pay tab is tapped.
     */
    public RechargeConstant.RechargeEnum rechargeType = RechargeConstant.RechargeEnum.WX_APP;

    public final WalletViewModel getWalletViewModel() {
        if (walletViewModel == null) {
            walletViewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        }
        return walletViewModel;
    }

    @Override
    public int initContentView() {
        return R.layout.user_act_wallet_lay;
    }

    @Override
    public void initView() {
        UserActWalletLayBinding b = getBinding();
        adapter = new WalletAdapter(new ArrayList<>());
        // Each selection redraws the button's price.
        adapter.setSelectListener(bean -> {
            refreshRechargeButton();
            return Unit.INSTANCE;
        });
        LayoutManagerUtils.setRvLayoutGrid_v_3(this, b.recyclerView);
        b.recyclerView.setAdapter(adapter);
        b.textValue2.setOnClickListener(v -> RouteNavigator.navigate("/usercenter/BillActivity"));
        b.layoutItem4.setOnClickListener(v -> setRechargeType(RechargeConstant.RechargeEnum.WX_APP));
        b.layoutItem5.setOnClickListener(v -> setRechargeType(RechargeConstant.RechargeEnum.ALIPAY_APP));
        b.layoutRecharge.setOnClickListener(v -> startPay());
        // Draws the tab backgrounds for the starting channel.
        setRechargeType(rechargeType);
    }

    @Override
    public void initData() {
        WalletViewModel vm = getWalletViewModel();
        // The (long) cast shows a whole number, dropping any fraction the coin value carries.
        vm.getAccountInfo().observe(this, bean -> getBinding().textValue1.setText(String.valueOf((long) bean.getCoin())));
        vm.getPropCounts().observe(this, counts -> {
            getBinding().textValue3.setText("速配券 " + counts.getSpeedCouponCount());
            getBinding().textValue5.setText("视频卡 " + counts.getVideoCardCount());
            getBinding().textValue6.setText("聊天卡 " + counts.getChatCardCount());
        });
        vm.getWalletCardInfo().observe(this, res -> {
            // A null tier list is drawn as empty.
            adapter.updateList(res.getList() == null ? new ArrayList<>() : res.getList());
            // Redrawn after the list changes, since the checked tier may have changed with it.
            refreshRechargeButton();
        });
        vm.loadAccountBalance();
        vm.loadPropCounts();
        vm.loadCoinRechargeConf();
    }

    public final void setRechargeType(RechargeConstant.RechargeEnum type) {
        rechargeType = type;
        // Any type other than WX_APP highlights the Alipay tab.
        boolean wx = type == RechargeConstant.RechargeEnum.WX_APP;
        getBinding().layoutItem4.setBackgroundResource(wx ? R.drawable.bg_pay_tab_selected : R.drawable.bg_pay_tab_normal);
        getBinding().layoutItem5.setBackgroundResource(wx ? R.drawable.bg_pay_tab_normal : R.drawable.bg_pay_tab_selected);
    }

    public final void refreshRechargeButton() {
        WalletCardResBean.RechargeInfoBean bean = adapter.getCheckedBean();
        // Without a checked tier the label has no price; a price of 30 gives "立即充值 ¥30".
        getBinding().textValue10.setText(bean == null ? "立即充值" : "立即充值 ¥" + bean.getPrice());
    }

    /** Checks a tier and the agreement, then asks the server for an order and hands it to the pay SDK. */
    public final void startPay() {
        WalletCardResBean.RechargeInfoBean bean = adapter.getCheckedBean();
        // Stops before any request when no tier is checked or the agreement is unticked.
        if (bean == null) {
            ToastUtils.showShort("请选择充值金额");
            return;
        }
        if (!getBinding().checkBoxAgree.isChecked()) {
            ToastUtils.showShort("请先阅读并同意《用户充值协议》");
            return;
        }
        // The order is built before the request so the callback pays with the tier as it was when
        // tapped; firstRecharge 1 marks a first recharge.
        RechargePayHelper.PayOrder order = new RechargePayHelper.PayOrder(bean.getId(), bean.getPrice(),
                bean.getFirstRecharge() == 1, RechargeConstant.PayTagEnum.PAY_WALLET.name(), rechargeType,
                PriceDisplay.Companion.create(bean.getPrice(), bean.getRetentionDisplay()));
        // The channel goes to the server as its enum ordinal, so reordering RechargeEnum changes
        // what is sent.
        getWalletViewModel().toCoinRecharge(bean.getId(), rechargeType.ordinal(), payRes -> {
            // A null answer or empty order data shows the failure toast and starts no payment.
            if (payRes == null || payRes.getData() == null || payRes.getData().isEmpty()) {
                ToastUtils.showShort("下单失败，请稍后重试");
            } else {
                // Nothing runs after the payment call returns.
                RechargePayHelper.requestPayment(this, order, payRes, () -> { });
            }
            return Unit.INSTANCE;
        });
    }
}
