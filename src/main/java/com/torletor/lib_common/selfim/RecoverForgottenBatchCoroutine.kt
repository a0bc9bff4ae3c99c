/*
 * Re-queries a batch by its peer uids and source timestamp, then rebuilds both the batch record
 * and the per-receipt store from the response. The session is checked before and after the network
 * call, so a response that arrives after the account changed is dropped. Whatever the outcome, the
 * finally block removes the identity from inFlight and sets a 15-second cooldown under the shared
 * lock.
 */
package com.torletor.lib_common.selfim

import com.torletor.lib_http.bean.SelfImAccostReceiptBean
import unnamed.ApiClient
import unnamed.AuthenticatedSession
import java.util.concurrent.CancellationException

/**
 * Queries the receipts of one forgotten batch and stores them.
 */
internal class RecoverForgottenBatchCoroutine(
    private val owner: String,
    private val token: String,
    private val peers: List<Long>,
    private val sourceTs: Long,
    private val key: String,
    private val identity: String,
) {
    suspend operator fun invoke() {
        try {
            if (!SelfImPublicAccostReceipts.isCurrentSession(owner, token)) return
            val response = ApiClient.service.fetchBatch(
                mapOf("toUids" to peers, "sourceTs" to sourceTs),
                AuthenticatedSession(owner, token),
            )
            if (!SelfImPublicAccostReceipts.isCurrentSession(owner, token)) return
            if (response.code != 200) return
            val receipts =
                response.data ?: return
            val records =
                SelfImAccostBatchReceipt.fromReceipts(
                    key,
                    peers,
                    receipts,
                ) ?: return
            SelfImPublicAccostReceipts.saveBatchReceipt(owner, token, key, records)
            SelfImPublicAccostReceipts.saveReceipts(
                owner,
                token,
                receipts.filter { it.createdAt > 0L },
            )
            SelfImPublicAccostReceipts.markTaskKeysPending(
                owner,
                receipts.filter { it.pending && it.createdAt > 0 }.map(SelfImAccostReceiptBean::taskKey),
            )
            SelfImPublicAccostReceipts.refreshState()
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so the coroutine stops, yet the finally block still
            // releases inFlight and sets the cooldown.
            throw exception
        } catch (_: Exception) {
            // Recovery is best effort; failures are ignored.
        } finally {
            synchronized(SelfImPublicAccostReceipts.lock) {
                SelfImPublicAccostReceipts.inFlight.remove(identity)
                SelfImPublicAccostReceipts.cooldowns[identity] =
                    System.currentTimeMillis() + 15_000L
            }
        }
    }
}
