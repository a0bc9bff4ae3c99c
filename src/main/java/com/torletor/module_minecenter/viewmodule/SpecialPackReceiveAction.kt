/*
 * Defers passing a pack-receive result to its callback.
 */
package com.torletor.module_minecenter.viewmodule

import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.SpecialPackReceiveBean
import kotlin.jvm.internal.Ref

class SpecialPackReceiveAction(
        val callback: CommonResCallback<SpecialPackReceiveBean>,
        val receiveRes: Ref.ObjectRef<SpecialPackReceiveBean>
) {
    fun invoke() {
        // The element is read at call time, so a value stored in the box after construction is the
        // one delivered.
        callback.onCommonCb(receiveRes.element)
    }
}
