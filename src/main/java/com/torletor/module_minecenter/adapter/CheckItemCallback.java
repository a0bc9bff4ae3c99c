/*
 * Wraps VipCenterAdapter.checkItem as the one-argument Function1 that convert hands to
 * VipCardUi.bindVipCard for the daily template. invoke casts its argument to VipInfoBean, forwards
 * it to the adapter stored as receiver, and returns Unit.
 */
package com.torletor.module_minecenter.adapter;

import com.torletor.lib_http.bean.VipRechargeCardResBean;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

// Bound reference to VipCenterAdapter.checkItem.
public final class CheckItemCallback extends FunctionReferenceImpl implements Function1 {
    public CheckItemCallback(Object obj) {
        super(1, obj, VipCenterAdapter.class, "checkItem", "checkItem(Lcom/torletor/lib_http/bean/VipRechargeCardResBean$VipInfoBean;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a VipInfoBean throws ClassCastException here.
        checkItem((VipRechargeCardResBean.VipInfoBean) obj);
        return Unit.INSTANCE;
    }

    public final void checkItem(VipRechargeCardResBean.VipInfoBean vipInfoBean) {
        ((VipCenterAdapter) this.receiver).checkItem(vipInfoBean);
    }
}
