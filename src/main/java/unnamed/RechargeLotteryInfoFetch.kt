/*
 * Fetches recharge lottery info for the dialog's scene, reading scene again on each invoke.
 */
package unnamed

import com.torletor.lib_http.bean.RechargeLotteryInfoBean

internal class RechargeLotteryInfoFetch(private val dialog: RechargeLotteryDialog) {
        suspend operator fun invoke(): RechargeLotteryInfoBean =
            ApiServiceHolder.get().rechargeLotteryInfo(dialog.scene)
    }
