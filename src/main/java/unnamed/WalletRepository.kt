/*
 * Wraps wallet and payment endpoints in apiCall and returns its nullable result. Coin, VIP,
 * group-buy and week-card payment maps are first tagged with a scene label through
 * RechargeSceneTracker.withScene. The recent-recharge-user list is cached in the companion object,
 * so every instance shares it. The balance call also copies its figures into UserSession.
 */
package unnamed

import com.torletor.lib_common.commonui.utils.CoinDisplayUtils
import com.torletor.lib_common.commonui.utils.RechargeSceneTracker
import com.torletor.lib_http.bean.AccountBalanceBean
import com.torletor.lib_http.bean.GiftsParamBean
import com.torletor.lib_http.bean.PayResBean
import com.torletor.lib_http.bean.RechargeRecentUserBean
import com.torletor.lib_http.bean.VipRechargeCardResBean
import com.torletor.lib_http.bean.WalletCardResBean
import com.torletor.lib_http.bean.WeekCardDetailBean

/**
 * 钱包仓库：最近充值用户（带 [recentUsersCache]）、充值配置与支付下单等，降低重复请求
 */
class WalletRepository : ApiRepository() {
    suspend fun coinRecharge(map: Map<String, Any?>): PayResBean? {
        return apiCall {
            ApiServiceHolder.get().coinRecharge(RechargeSceneTracker.withScene(map, "coin"))
        }
    }

    suspend fun coinRechargeConf(condition: Map<String, Any?>): WalletCardResBean? {
        return apiCall {
            ApiServiceHolder.get().coinRechargeConf()
        }
    }

    /**
     * 最近充值用户（带缓存）：缓存未过期则直接返回，减少重复请求
     */
    suspend fun coinRechargeRecentCached(maxAgeMs: Long = RECENT_USERS_CACHE_DURATION): List<RechargeRecentUserBean>? {
        val now = System.currentTimeMillis()
        val cached = recentUsersCache
        // The cache is served only when it is non-empty and no older than maxAgeMs. With the
        // default 60000 ms, a list stored at t=0 is still returned at t=60000 (the check is <=).
        // At t=60001 it is fetched again.
        if (cached != null && cached.isNotEmpty() && (now - recentUsersCacheTime) <= maxAgeMs) {
            return cached
        }
        val list = apiCall { ApiServiceHolder.get().coinRechargeRecent() }
        // Null or empty results are not cached, so the next call goes back to the server. Any
        // earlier list stays in place with its old time.
        if (list != null && list.isNotEmpty()) {
            recentUsersCache = list
            // The stored time is taken before the request starts. Request latency therefore counts
            // toward the cache age.
            recentUsersCacheTime = now
        }
        return list
    }

    suspend fun coinVipConf(): VipRechargeCardResBean? {
        return apiCall { ApiServiceHolder.get().coinVipConf(UserSession.vipTemplateMode()) }
    }

    suspend fun groupBuyPay(map: Map<String, Any?>): PayResBean? {
        return apiCall { ApiServiceHolder.get().groupBuy(RechargeSceneTracker.withScene(map, "group_buy")) }
    }

    suspend fun packageGiftList(): GiftsParamBean? {
        return apiCall { ApiServiceHolder.get().packageGiftList() }
    }

    suspend fun saveWithdrawAlipayAccount(payeeAccount: String): Any? {
        return apiCall {
            ApiServiceHolder.get().saveWithdrawAlipayAccount(mapOf("payeeAccount" to payeeAccount))
        }
    }

    suspend fun vipRecharge(map: Map<String, Any?>): PayResBean? {
        return apiCall {
            ApiServiceHolder.get().vipRecharge(RechargeSceneTracker.withScene(map, "vip"))
        }
    }

    suspend fun weekCardDetail(): WeekCardDetailBean? {
        return apiCall {
            ApiServiceHolder.get().weekCardDetail()
        }
    }

    suspend fun weekCardRecharge(map: Map<String, Any?>): PayResBean? {
        return apiCall {
            ApiServiceHolder.get().weekCardRecharge(
                RechargeSceneTracker.withScene(map, "week_card")
            )
        }
    }

    suspend fun withdrawApply(map: Map<String, Any?>): Any? {
        return apiCall { ApiServiceHolder.get().withdrawApply(map) }
    }

    suspend fun userAccountBalance(): AccountBalanceBean? {
        val response = apiCall { ApiServiceHolder.get().userAccountBalance() }
        if (response != null) {
            // Coin figures are floored to Long before storing, while diamond values are stored
            // unchanged. When the response is null, the earlier session values are left in place.
            UserSession.put("localCoinBalance", CoinDisplayUtils.floorCoinToLong(response.coin))
            UserSession.put("localCoinConsumed", CoinDisplayUtils.floorCoinToLong(response.consumedCoin))
            UserSession.put("localDiamondBalance", response.diamond)
            UserSession.put("localDiamondWithdrawn", response.withdrawnDiamond)
        }
        return response
    }

    companion object {
        /** 最近充值用户列表缓存（全局共享） */
        @Volatile
        private var recentUsersCache: List<RechargeRecentUserBean>? = null
        /**
         * Paired with recentUsersCache. Each field is volatile on its own, and
         * coinRechargeRecentCached updates both together.
         */
        @Volatile
        private var recentUsersCacheTime = 0L

        private const val RECENT_USERS_CACHE_DURATION = 60_000L // 1分钟
    }
}
