package unnamed

import com.torletor.lib_http.bean.RechargeLotteryInfoBean

private class RechargeLotteryInfoFetch(private val dialog: DailyRechargeLotteryDialog) {
        /**
         * dialog.scene is read on every invoke, so a changed scene is picked up.
         */
        suspend operator fun invoke(): RechargeLotteryInfoBean =
            ApiServiceHolder.get().rechargeLotteryInfo(dialog.scene)
    }
