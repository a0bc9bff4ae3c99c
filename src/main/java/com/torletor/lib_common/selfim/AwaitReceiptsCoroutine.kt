/*
 * Repeatedly fetches the receipts for the task keys and publishes each non-null result through the
 * shared latest reference, so a caller can read partial progress even if this coroutine is
 * cancelled mid-wait.
 */
package com.torletor.lib_common.selfim

import com.torletor.lib_http.bean.SelfImAccostReceiptBean
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * Polls the receipts of the given tasks about once a second until no task is
 * still pending without needing a recharge.
 */
internal class AwaitReceiptsCoroutine(
    private val owner: String,
    private val token: String,
    private val taskKeys: List<String>,
    private val latest: Ref.ObjectRef<List<SelfImAccostReceiptBean>>,
) {
    suspend operator fun invoke(): List<SelfImAccostReceiptBean>? {
        var pollStartedAt = System.nanoTime()
        var receipts = SelfImPublicAccostReceipts.fetchBatchReceipts(owner, token, taskKeys)
        while (true) {
            if (receipts != null) latest.element = receipts
            // A null fetch keeps polling, while an empty list returns at once because none() is
            // true.
            if (receipts?.none { it.pending && !it.needsRecharge } == true) return receipts

            val elapsedMs = (System.nanoTime() - pollStartedAt) / 1_000_000L
            // Fetch time is subtracted so that polls start about a second apart: a 300 ms fetch
            // waits 700 ms, and a slow one waits none.
            delay(maxOf(1_000L - elapsedMs, 0L))
            pollStartedAt = System.nanoTime()
            receipts = SelfImPublicAccostReceipts.fetchBatchReceipts(owner, token, taskKeys)
        }
    }
}
