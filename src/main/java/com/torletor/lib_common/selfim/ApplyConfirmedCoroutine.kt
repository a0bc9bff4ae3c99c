/*
 * Turns one confirmed accost receipt into local accost marks and an EventBus notification, but
 * only while the owner and token still form the current session; a card tip is added only when the
 * receipt used an accost card.
 */
package com.torletor.lib_common.selfim

import com.torletor.lib_common.bean.DynamicAccostEvent
import com.torletor.lib_common.commonui.utils.AccostStateManager
import com.torletor.lib_http.bean.SelfImAccostReceiptBean
import org.greenrobot.eventbus.EventBus

/**
 * Applies one successful receipt to the accost state and posts an accost event.
 */
internal class ApplyConfirmedCoroutine(
    private val owner: String,
    private val token: String,
    private val receipt: SelfImAccostReceiptBean,
) {
    operator fun invoke() {
        // Receipts from a stale session, with no positive target uid, with nothing sent, or still
        // pending are dropped, so nothing is marked early.
        if (!SelfImPublicAccostReceipts.isCurrentSession(owner, token)
            || receipt.toUid <= 0
            || receipt.sent <= 0
            || receipt.pending
        ) return
        val uid = receipt.toUid.toString()
        AccostStateManager.markAccosted(uid)
        AccostStateManager.markAccostChatTip(uid)
        if (receipt.usedAccostCard) {
            AccostStateManager.markAccostCardTip(uid)
        }
        EventBus.getDefault().post(DynamicAccostEvent("", uid, 1))
    }
}
