/*
 * Passes the pay result held in the reference to the callback, or runs the optional onError when
 * the reference is empty.
 */
package com.torletor.module_minecenter.viewmodule

import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.PayResBean
import kotlin.jvm.internal.Ref

suspend fun DecorationMallPayCallback(result: Ref.ObjectRef<PayResBean>, callback: CommonResCallback<PayResBean>, onError: (() -> Unit)?) {
    result.element?.run { callback.onCommonCb(this) } ?: onError?.invoke()
}
