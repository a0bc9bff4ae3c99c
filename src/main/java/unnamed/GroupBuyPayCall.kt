/*
 * Sends a group-buy payment after RechargeSceneTracker.withScene tags the map with scene
 * group_buy, returning a PayResBean.
 */
package unnamed

import com.torletor.lib_common.commonui.utils.RechargeSceneTracker
import com.torletor.lib_http.bean.PayResBean

suspend fun GroupBuyPayCall(map: Map<String, Any>): PayResBean {
    val api = ApiServiceHolder.getService()
    return api.groupBuyPay(RechargeSceneTracker.withScene(map, "group_buy"))
}
