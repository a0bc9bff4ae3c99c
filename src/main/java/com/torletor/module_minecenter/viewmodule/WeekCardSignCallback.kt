/*
 * Passes the element of the shared reference straight to the callback, with no null check.
 */
package com.torletor.module_minecenter.viewmodule

import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.WeekCardSignBean
import kotlin.jvm.internal.Ref

suspend fun WeekCardSignCallback(callback: CommonResCallback<WeekCardSignBean>, signRes: Ref.ObjectRef<WeekCardSignBean>) {
    callback.onCommonCb(signRes.element)
}
