/*
 * Fetches the account balance and, when the session's VIP status is 1, a paged report count, then
 * caches both in UserSession before calling done. Network calls run on IO inside a Main-scoped
 * coroutine. A failed call becomes null and leaves the earlier cached values in place. done runs
 * on Main once everything finishes, or at once when there is no token.
 */
package unnamed

import com.torletor.lib_common.commonui.utils.CoinDisplayUtils
import com.torletor.lib_http.bean.AccountBalanceBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 若有 token，拉取账户余额与举报次数并写入本地缓存。
 */
object KfUserBalanceFetchHelper {

    /**
     * Together with MAX_LOOP_COUNT this caps the counted reports at 20 × 500 = 10,000 records.
     */
    const val PAGE_SIZE = 500
    const val MAX_LOOP_COUNT = 20

    /**
     * 拉取余额（及举报次数）并写入 [UserSession]，完成后回调 [done]。
     */
    @JvmStatic
    fun fetchAndCache(done: Runnable) {
        // Without a token nothing is fetched, and done runs synchronously on the caller's thread.
        if (UserSession.getToken().isNullOrBlank()) {
            done.run()
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            val balance: AccountBalanceBean? = withContext(Dispatchers.IO) {
                runCatching { ApiServiceHolder.get().getAccountBalance() }.getOrNull()
            }

            if (balance != null) {
                // Coin amounts pass through floorCoinToLong, while diamond values are stored as
                // received.
                UserSession.put("localCoinBalance", CoinDisplayUtils.floorCoinToLong(balance.coin))
                UserSession.put("localDiamondBalance", balance.diamond)
                UserSession.put("localCoinConsumed", CoinDisplayUtils.floorCoinToLong(balance.consumedCoin))
                UserSession.put("localRechargeAmount", CoinDisplayUtils.floorCoinToLong(balance.rechargeCoin))
                UserSession.put("localDiamondWithdrawn", balance.withdrawnDiamond)
            }

            val sexRaw = UserSession.getVipStatus()
            // 2 按 0 处理，仅为 1 时统计举报次数
            val sex = if (sexRaw == 2) 0 else sexRaw
            if (sex == 1) {
                val reportCount: Long? = withContext(Dispatchers.IO) {
                    runCatching { fetchReportCount() }.getOrNull()
                }
                // A failed count fetch keeps the previous cached count, while any other status
                // resets the count to 0.
                if (reportCount != null) {
                    UserSession.put("localReportCount", reportCount)
                }
            } else {
                UserSession.put("localReportCount", 0L)
            }
            done.run()
        }
    }

    /** 分页累计举报记录数，最多拉取 [MAX_LOOP_COUNT] 页。 */
    private suspend fun fetchReportCount(): Long {
        var totalCount = 0L
        var pageNum = 1
        var hasNext = true
        var loopCount = 0
        while (hasNext && loopCount < MAX_LOOP_COUNT) {
            val resp = ApiServiceHolder.get().getReportRecords(
                mapOf(
                    "pageNum" to pageNum,
                    "pageSize" to PAGE_SIZE
                )
            )
            // Sums item counts page by page rather than reading a server total.
            totalCount += resp.list.size
            hasNext = resp.hasNext
            pageNum++
            loopCount++
            if (!hasNext) break
            // Stops when the server claims more pages but returns an empty list.
            if (resp.list.isEmpty()) break
        }
        return totalCount
    }
}
