/*
 * Forwards the payment result held in a shared box to its callback.
 */
package com.torletor.module_minecenter.viewmodule

import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.PayResBean
import kotlin.jvm.internal.Ref

class SpecialPackRechargeAction(
        val callback: CommonResCallback<PayResBean>,
        val payment: Ref.ObjectRef<PayResBean>
) {
    fun invoke() {
        // The box is read at call time, with no check on its content.
        callback.onCommonCb(payment.element)
    }
}
