/*
 * Fetches recharge lottery records, passing the fixed arguments 1 and 30 and the possibly null
 * sceneFilter unchanged.
 */
package unnamed

import com.torletor.lib_http.bean.RechargeLotteryRecordPageBean

internal class RechargeLotteryRecordFetch(private val sceneFilter: String?) {
        suspend operator fun invoke(): RechargeLotteryRecordPageBean =
            ApiServiceHolder.get().rechargeLotteryRecords(1, 30, sceneFilter)
    }
