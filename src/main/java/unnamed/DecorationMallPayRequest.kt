/*
 * Submits a decoration mall payment using parameters tagged with a recharge scene.
 */
package unnamed

import com.torletor.lib_common.commonui.utils.RechargeSceneTracker
import com.torletor.lib_http.bean.PayResBean

/** 装扮商城支付 */
suspend fun decorationMallPayRequest(params: Map<String, Any>): PayResBean {
    // Only the map returned by withScene is sent, not params.
    val tagged = RechargeSceneTracker.withScene(params, "decoration")
    return ApiClient.service().decorationMallPay(tagged)
}
