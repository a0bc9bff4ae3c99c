/*
 * Finishes receipts that completed while pending: it applies each one, shows a single toast, and
 * only then clears their pending task keys.
 */
package com.torletor.lib_common.selfim

import com.blankj.utilcode.util.ToastUtils
import com.torletor.lib_http.bean.SelfImAccostReceiptBean
import unnamed.AppLifecycleTracker

/**
 * Applies results, announces one summary, and then removes restored task keys.
 */
internal class RestorePendingCoroutine(
    private val owner: String,
    private val token: String,
    private val done: List<SelfImAccostReceiptBean>,
) {
    suspend operator fun invoke() {
        if (!SelfImPublicAccostReceipts.isCurrentSession(owner, token)) return
        // In the background nothing is applied or cleared, so the keys remain pending.
        if (!AppLifecycleTracker.isForeground()) return
        done.forEach { SelfImPublicAccostReceipts.applyConfirmed(owner, token, it) }
        // A single receipt shows its own message; otherwise sent > 0 counts as success and sent ==
        // 0 as failure, so a negative sent value falls in neither count.
        val text = if (done.size == 1) {
            done.first().message
        } else {
            val success = done.count { it.sent > 0 }
            val failed = done.count { it.sent == 0 }
            "搭讪已完成：成功${success}人，失败${failed}人"
        }
        ToastUtils.showShort(text)
        SelfImPublicAccostReceipts.clearPendingKeys(
            owner,
            done.map(SelfImAccostReceiptBean::taskKey),
        )
    }
}
