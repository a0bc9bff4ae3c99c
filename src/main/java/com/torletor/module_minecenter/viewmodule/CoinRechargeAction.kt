/*
 * Pairs a result callback with a shared mutable box and delivers the box's content when invoked.
 */
package com.torletor.module_minecenter.viewmodule

import com.torletor.lib_http.bean.PayResBean
import kotlin.jvm.internal.Ref

class CoinRechargeAction(
        val callback: (PayResBean) -> Unit,
        val payment: Ref.ObjectRef<PayResBean>
) {
    fun invoke() {
        callback.invoke(payment.element)
    }
}
