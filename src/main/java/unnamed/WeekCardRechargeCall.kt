/*
 * Tags the request map with scene week_card through RechargeSceneTracker.withScene, then sends it
 * to weekCardRecharge for a PayResBean.
 */
package unnamed

import com.torletor.lib_common.commonui.utils.RechargeSceneTracker
import com.torletor.lib_http.bean.PayResBean

suspend fun WeekCardRechargeCall(map: Map<String, Any>): PayResBean {
    val api = ApiServiceHolder.getService()
    return api.weekCardRecharge(RechargeSceneTracker.withScene(map, "week_card"))
}
