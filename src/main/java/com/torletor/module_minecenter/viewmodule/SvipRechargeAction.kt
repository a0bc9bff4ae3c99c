/*
 * Delays delivering a payment result to its callback until invoke is called.
 */
package com.torletor.module_minecenter.viewmodule

import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.PayResBean
import kotlin.jvm.internal.Ref

class SvipRechargeAction(
        val callback: CommonResCallback<PayResBean>,
        val payment: Ref.ObjectRef<PayResBean>
) {
    fun invoke() {
        // Passes whatever the box holds at this moment.
        callback.onCommonCb(payment.element)
    }
}
