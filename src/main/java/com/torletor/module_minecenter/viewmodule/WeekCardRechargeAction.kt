/*
 * Reports a payment result from a shared box to its callback when invoked.
 */
package com.torletor.module_minecenter.viewmodule

import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.PayResBean
import kotlin.jvm.internal.Ref

class WeekCardRechargeAction(
        val callback: CommonResCallback<PayResBean>,
        val payment: Ref.ObjectRef<PayResBean>
) {
    fun invoke() {
        // The element read here is the latest one set in the box.
        callback.onCommonCb(payment.element)
    }
}
