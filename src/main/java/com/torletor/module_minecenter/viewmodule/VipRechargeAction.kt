/*
 * Hands the payment result kept in a shared box to a callback on invoke.
 */
package com.torletor.module_minecenter.viewmodule

import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.PayResBean
import kotlin.jvm.internal.Ref

class VipRechargeAction(
        val callback: CommonResCallback<PayResBean>,
        val payment: Ref.ObjectRef<PayResBean>
) {
    fun invoke() {
        // Writes made to the box after construction are seen here.
        callback.onCommonCb(payment.element)
    }
}
