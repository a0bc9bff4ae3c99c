package unnamed

import com.torletor.lib_common.commonui.utils.RechargeSceneTracker
import com.torletor.lib_http.bean.PayResBean

/** 金币充值，请求参数附带充值场景 */
suspend fun coinRecharge(params: Map<String, Any>): PayResBean = ApiClient.service().coinRecharge(RechargeSceneTracker.withScene(params, "coin"))
