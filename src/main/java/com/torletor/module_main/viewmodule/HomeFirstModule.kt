/*
 * Loads home-page data through two repositories, each request inside a coroutine started on
 * `scope`. Results reach the caller through a `CommonResCallback` or through LiveData fields
 * (`tvListBean`, `accostCardCount`, `returnGiftGranted`). Some callbacks are posted to the main
 * thread with `ThreadExecutors`, while others are called straight from the coroutine. A null
 * repository result usually means the callback never fires; the balance request instead falls back
 * to a stored value.
 */
package com.torletor.module_main.viewmodule

import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.AccountBalanceBean
import com.torletor.lib_http.bean.CallResBean
import com.torletor.lib_http.bean.DailyRechargeBean
import com.torletor.lib_http.bean.FirstRechargeBean
import com.torletor.lib_http.bean.TvListBean
import com.torletor.lib_http.bean.UserMainInfoResBean
import kotlinx.coroutines.launch
import unnamed.UserSession
import unnamed.GiftRepository
import unnamed.HomePageRepository
import unnamed.ThreadExecutors

class HomeFirstModule : BaseViewModel() {
    private val repository = HomePageRepository()
    private val giftRepository = GiftRepository()

    val tvListBean: MutableLiveData<List<TvListBean.TvBean>> = MutableLiveData()
    val accostCardCount = MutableLiveData(0)
    /**
     * Time in milliseconds of the last accost-card load that was not skipped, used for the 1500 ms
     * throttle.
     */
    private var lastLoadAccostCardCountAt = 0L

    /** Whether the return gift was granted on this home visit (the popup chain's claim sets it). */
    val returnGiftGranted = MutableLiveData(false)

    /**
     * Uses `value` rather than `postValue`, so LiveData requires this to be called on the main
     * thread.
     */
    fun setReturnGiftGranted(granted: Boolean) {
        returnGiftGranted.value = granted
    }

    /**
     * @description 首充礼包信息
     * @param callback
     */
    fun firstRechargeList(callback: CommonResCallback<FirstRechargeBean>) {
        scope.launch {
            val resBean = repository.firstRechargeList()
            // If the repository returns null, the callback is never invoked.
            resBean?.let {
                callback.onCommonCb(it)
            }
        }
    }

    /**
     * @description 每日礼包信息
     * @param callback
     */
    fun dailyRechargeList(callback: CommonResCallback<DailyRechargeBean>) {
        scope.launch {
            val resBean = repository.dailyRechargeList()
            resBean?.let {
                callback.onCommonCb(it)
            }
        }
    }

    /**
     * @description 获取用户信息
     * @param userId 用户id
     * @param callback 回调
     */
    fun getUserInfo(
        userId: String,
        callback: CommonResCallback<UserMainInfoResBean>
    ) {
        val params: HashMap<String, Any> = HashMap()
        params["id"] = userId
        scope.launch {
            val resBean = repository.getUserInfo(params)
            resBean?.let {
                callback.onCommonCb(it)
            }
        }
    }


    /**
     * 获取资源描述
     */
    fun getTvList(){
        scope.launch {
            val tvListResBean = repository.tvList()
            tvListResBean?.let {bean->
                tvListBean.postValue(bean.list)
            }

        }
    }

    fun getVideoAvatars(callback: CommonResCallback<List<String>>) {
        scope.launch {
            // A null avatar list becomes an empty list, so the callback is always called.
            val avatars = repository.videoChatMatchAvatar() ?: emptyList()
            ThreadExecutors.postOnMainThread {
                callback.onCommonCb(avatars)
            }
        }
    }


    fun videoChatMatching(callType: Int, callback: CommonResCallback<CallResBean?>) {
        val param: HashMap<String, Any> = HashMap()
        param["callType"] = callType
        scope.launch {
            val resDataResponse = repository.videoChatMatching(param)
            val resBean = resDataResponse.data
            val errorMsg = resDataResponse.error
            // Only status 200 hands the data to the callback, and that data may itself be null.
            // Any other status shows a non-empty description as a toast and skips the callback.
            if (errorMsg.statusCode == 200) {
                callback.onCommonCb(resBean)
            } else {
                ThreadExecutors.postOnMainThread {
                    if (errorMsg.description.isNotEmpty()) {
                        errorMsg.description.showToast()
                    }
                }
            }
        }
    }

    fun userAccountBalance(callback: CommonResCallback<AccountBalanceBean>) {
        scope.launch {
            val resBean = giftRepository.userAccountBalance()
            // The stored balance is read on every call but is used only when the network result is
            // null.
            val balance = UserSession.getStoredNumber("localCoinBalance").toInt()
            callback.onCommonCb(resBean ?: AccountBalanceBean(balance.toDouble()))
        }
    }



    fun loadAccostCardCount(force: Boolean = false) {
        val now = System.currentTimeMillis()
        // Calls less than 1500 ms apart are skipped unless `force` is set. For example, a call at
        // 1000 followed by one at 2000 skips the second. The timestamp is stored before the
        // request, so a failed load still starts the throttle.
        if (!force && now - lastLoadAccostCardCountAt < 1500L) return
        lastLoadAccostCardCountAt = now
        scope.launch {
            val response = giftRepository.packageGiftList()
            val gifts = response.data
            // On an error status or missing data, `accostCardCount` keeps its previous value.
            if (response.error.statusCode != 200 || gifts == null) {
                return@launch
            }
            // Only gifts with `cardType` 2 are counted. Entries (2, 3), (1, 5) and (2, 1) give 4,
            // and an empty list gives 0.
            val count = gifts.knapsackList.sumOf { gift ->
                if (gift.cardType == 2) gift.giftNum else 0
            }
            accostCardCount.postValue(count)
        }
    }

}
