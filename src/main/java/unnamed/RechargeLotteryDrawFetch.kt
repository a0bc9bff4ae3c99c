/*
 * Requests a recharge lottery draw of count for the dialog's current scene, sending reqId as
 * clientRequestId, so every invoke on one instance reuses that same id.
 */
package unnamed

import com.torletor.lib_http.bean.RechargeLotteryDrawResBean

internal class RechargeLotteryDrawFetch(
        private val count: Int,
        private val dialog: RechargeLotteryDialog,
        private val reqId: String,
    ) {
        suspend operator fun invoke(): RechargeLotteryDrawResBean =

            ApiServiceHolder.get().rechargeLotteryDraw(mapOf(
                "count" to count,
                "scene" to dialog.scene,
                "clientRequestId" to reqId,
            ))
    }
