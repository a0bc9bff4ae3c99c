/*
 * Adapts a Holder's complete method to a two-argument function type, so it can be passed wherever
 * a callback taking a response message and a has-next flag is expected.
 */
package com.torletor.module_chat.view.act

import com.torletor.lib_http.bean.DynaListBean
import com.torletor.lib_http.net.ResultBean.ResponseMsg
import com.torletor.module_chat.view.act.SelfImChatActivity.Holder

class RelayCompleteFunction(
    private val receiver: Holder,
) : (ResponseMsg<DynaListBean>?, Boolean) -> Unit {
    fun relayComplete(
        msg: ResponseMsg<DynaListBean>?,
        hasNext: Boolean,
    ) {
        receiver.complete(msg, hasNext)
    }

    /**
     * The function-type entry point goes through relayComplete, so both paths hand
     * receiver.complete the same arguments unchanged.
     */
    override fun invoke(
        msg: ResponseMsg<DynaListBean>?,
        hasNext: Boolean,
    ) {
        relayComplete(msg, hasNext)
    }
}
