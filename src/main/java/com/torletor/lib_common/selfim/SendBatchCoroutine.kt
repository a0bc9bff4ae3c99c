/*
 * Sends one batch through SelfImPublicAccostReceipts and throws CancellationException first if the
 * session has changed. If the request throws anything other than cancellation and no receipt
 * exists yet for sourceKey, a placeholder batch receipt with empty lists and zero counts is saved.
 * The exception is then rethrown.
 */
package com.torletor.lib_common.selfim

import com.torletor.lib_http.net.ResultBean.ResponseMsg
import java.util.concurrent.CancellationException

/**
 * Sends one batch and, on failure, stores a receipt that needs recovery.
 */
internal class SendBatchCoroutine(
    private val owner: String,
    private val token: String,
    private val body: Map<String, Any>,
    private val sourceKey: String,
) {
    suspend operator fun invoke(): ResponseMsg<Any> {
        if (!SelfImPublicAccostReceipts.isCurrentSession(owner, token)) {
            throw CancellationException("accost session changed")
        }
        return try {
            SelfImPublicAccostReceipts.sendBatchRequest(
                body = body,
                sourceKey = sourceKey,
                owner = owner,
                token = token,
            )
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // The existence check keeps a receipt that is already stored from being overwritten by
            // the placeholder.
            if (SelfImPublicAccostReceipts.findReceipt(sourceKey) == null) {
                SelfImPublicAccostReceipts.saveBatchReceipt(
                    owner,
                    token,
                    sourceKey,
                    // uncertain: the batch's state is UNKNOWN until its receipts are recovered
                    SelfImAccostBatchReceipt(sourceKey, emptyList(), 0, 0, 0, emptyList(), true),
                )
            }
            throw exception
        } finally {
            // State refreshes after success, failure and cancellation alike, including after a
            // placeholder is saved.
            SelfImPublicAccostReceipts.refreshState()
        }
    }
}
