/*
 * Wraps the app's remote calls for accosting users, recharge lists, gifts, user profiles,
 * recommendations, the TV list and video chat matching, fetched through ApiServiceHolder.get() or
 * SelfImPublicAccostReceipts. Methods built on apiCall return the response bean directly, while
 * those built on apiCallHasCode return an ApiResult that pairs data with an ErrorMsg for callers
 * that need the server's code. The class declares no fields, so its methods can be called in any
 * order.
 */
package unnamed

import com.torletor.lib_common.selfim.SelfImPublicAccostReceipts
import com.torletor.lib_http.bean.CallResBean
import com.torletor.lib_http.bean.ChatAccostResultBean
import com.torletor.lib_http.bean.DailyRechargeBean
import com.torletor.lib_http.bean.FirstRechargeBean
import com.torletor.lib_http.bean.GiftsParamBean
import com.torletor.lib_http.bean.HomeRecommendBean
import com.torletor.lib_http.bean.MineInfoResBean
import com.torletor.lib_http.bean.TvListBean
import com.torletor.lib_http.bean.UserMainInfoResBean
import com.torletor.lib_http.net.ResultBean.ResponseMsg

class HomePageRepository: ApiRepository() {

    //开场白相关：开始
    /**
     * 搭讪
     */
    suspend fun chatAccost(map: Map<String, Any>): ApiResult<ChatAccostResultBean?, ErrorMsg> {
        // The code treats a non-null first in the apiCallHasCode result as a received reply, and
        // otherwise takes the message from second.
        val data = apiCallHasCode { SelfImPublicAccostReceipts.chatAccost(map) }
            .let { result ->
                if (result.first != null) {
                    val bean = result.first
                    // Even on success, ErrorMsg carries the server's code and message (a null msg
                    // becomes empty), so callers can read a business code alongside the data. This
                    // return exits chatAccost directly from inside let.
                    return ApiResult(
                        bean!!.data,
                        ErrorMsg(
                            bean.code, bean.msg ?: ""
                        )
                    )
                }
                else {
                    val description = result.second.msg
                    // A blank message is replaced with a fallback saying the accost result is
                    // unconfirmed and to check later. A non-blank message is kept as is.
                    val errorMsgModel = result.second.copy(
                        msg = if (description.isBlank()) "网络异常，暂未确认搭讪结果，请稍后查看" else description
                    )
                    return ApiResult(null, errorMsgModel)
                }
            }
        return data
    }

    suspend fun queryUserStatus(list: List<String>): List<ApiResult<String, ResponseMsg<ChatAccostResultBean>>> {
        // Delegates straight to SelfImPublicAccostReceipts, bypassing the apiCall and
        // apiCallHasCode wrapping used by the other methods here.
        return SelfImPublicAccostReceipts.queryUserStatus(list)
    }

    //开场白相关：结束

    /**
     * 充值
     * */
    suspend fun dailyRechargeList(): DailyRechargeBean = apiCall {
        ApiServiceHolder.get().dailyRecharge()
    }

    suspend fun firstRechargeList(): FirstRechargeBean = apiCall {
        ApiServiceHolder.get().firstRecharge()
    }

    /**
     * 获取礼物
     * */
    suspend fun getGiftsList(): GiftsParamBean = apiCall {
        // Requests the gift list with no parameters.
        ApiServiceHolder.get().giftsList(emptyMap())
    }


    /**
     * 获取用户信息
     */
    suspend fun getUserInfo(map: Map<String, Any>): UserMainInfoResBean {
        return apiCall { ApiServiceHolder.get().userHomeByUid(map) }
    }

    /**
     * homeNewUserList
     */
    suspend fun homeNewUserList(map: Map<String, Any>): HomeRecommendBean {
        return apiCall { ApiServiceHolder.get().homeNewUserList(map) }
    }

    /**
     * recommendInfo
     */
    suspend fun recommendInfo(map: Map<String, Any>): HomeRecommendBean {
        return apiCall { ApiServiceHolder.get().recommendInfo(map) }
    }


    /**
     * 获取首页电视剧列表
     * */
    suspend fun tvList(): TvListBean = apiCall {
        ApiServiceHolder.get().tvList()
    }

    /**
     * 获取用户信息
     * */
    suspend fun userMineInfo(): ApiResult<MineInfoResBean, ErrorMsg> {
        return apiCallHasCode(call = { ApiServiceHolder.get().userMineInfo() })
    }

    /**
     * 获取视频聊天的头像列表
     */
    suspend fun videoChatMatchAvatar():List<String>{
        // Null avatar entries are dropped inside the call block, so the returned list holds only
        // non-null strings.
        return apiCall { ApiServiceHolder.get().videoChatMatchAvatar().filterNotNull() }
    }

    /**
     * 视频聊天的匹配接口
     */
    suspend fun videoChatMatching(map: Map<String, Any>): ApiResult<CallResBean, ErrorMsg> {
        return apiCallHasCode( call =  { ApiServiceHolder.get().videoChatMatching(map) } )
    }


}
