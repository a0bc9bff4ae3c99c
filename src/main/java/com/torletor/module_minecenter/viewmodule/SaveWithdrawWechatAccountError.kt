/*
 * Shows the error's description as a short toast, or a fixed fallback message when it is blank.
 */
package com.torletor.module_minecenter.viewmodule

import com.blankj.utilcode.util.ToastUtils
import unnamed.ApiRepository

suspend fun SaveWithdrawWechatAccountError(error: ApiRepository.ErrorMsg) {
    ToastUtils.showShort(error.description.ifBlank { "收款码保存失败，请稍后重试" })
}
