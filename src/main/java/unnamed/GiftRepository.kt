/*
 * Wraps gift-list, package-gift, send-gift and balance requests from ApiServiceHolder as suspend
 * calls; the first three return ApiResult through apiCallHasCode, while the balance call returns a
 * nullable bean and, when present, caches its amounts in UserSession.
 */
package unnamed

import com.torletor.lib_common.commonui.utils.CoinDisplayUtils
import com.torletor.lib_http.bean.AccountBalanceBean
import com.torletor.lib_http.bean.GiftsParamBean

class GiftRepository : ApiRepository() {

    suspend fun giftList(
        params: HashMap<String, Any>,
    ): ApiResult<GiftsParamBean, ApiRepository.ErrorMsg> {
        return apiCallHasCode {
            ApiServiceHolder.get().getGiftList(params)
        }
    }

    suspend fun packageGiftList(): ApiResult<GiftsParamBean, ApiRepository.ErrorMsg> {
        return apiCallHasCode {
            ApiServiceHolder.get().getPackageGiftList()
        }
    }

    suspend fun sendGift(
        params: HashMap<String, Any>,
    ): ApiResult<Any, ApiRepository.ErrorMsg> {
        return apiCallHasCode(intArrayOf(208, 210)) {
            ApiServiceHolder.get().sendGift(params)
        }
    }

    suspend fun userAccountBalance(): AccountBalanceBean? {
        return apiCall {
            ApiServiceHolder.get().getUserAccountBalance()
        }?.also {
            // Coin amounts are floored to Long before storing; diamond amounts are stored as
            // returned, and nothing is written when apiCall yields null.
            UserSession.put("localCoinBalance", CoinDisplayUtils.floorCoinToLong(it.coin))
            UserSession.put("localCoinConsumed", CoinDisplayUtils.floorCoinToLong(it.consumedCoin))
            UserSession.put("localDiamondBalance", it.diamond)
            UserSession.put("localDiamondWithdrawn", it.withdrawnDiamond)
        }
    }

}
