/*
 * Sends the server's pay-order response to the SvipCenterActivity handler for the channel chosen
 * in the payment dialog, together with the selected card. Any channel other than WX_APP or
 * ALIPAY_APP is ignored.
 */
package com.torletor.module_minecenter.view;

import com.torletor.lib_common.commonbase.constant.RechargeConstant;
import com.torletor.lib_common.commonui.utils.CommonResCallback;
import com.torletor.lib_http.bean.PayResBean;
import com.torletor.lib_http.bean.VipRechargeCardResBean;

public final class PayResultCallback implements CommonResCallback<PayResBean> {
    public final RechargeConstant.RechargeEnum rechargeEnum;
    public final SvipCenterActivity activity;
    public final VipRechargeCardResBean.VipInfoBean vipInfo;

    public PayResultCallback(RechargeConstant.RechargeEnum re, SvipCenterActivity activity, VipRechargeCardResBean.VipInfoBean vipInfoBean) {
        this.rechargeEnum = re;
        this.activity = activity;
        this.vipInfo = vipInfoBean;
    }

    @Override
    public void onCommonCb(PayResBean payResBean) {
        // The switch uses the channel fixed at construction, not anything in the response. Each
        // handler then posts the payment launch to the main thread.
        switch (this.rechargeEnum) {
            case WX_APP:
                SvipCenterActivity.handleWxCallback(this.activity, payResBean, this.vipInfo, this.rechargeEnum);
                return;
            case ALIPAY_APP:
                SvipCenterActivity.handleAlipayCallback(this.activity, payResBean, this.vipInfo, this.rechargeEnum);
                return;
            default:
                return;
        }
    }
}
