package unnamed

import com.torletor.lib_common.commonui.utils.RechargeSceneTracker
import com.torletor.lib_http.bean.PayResBean

/**
 * @desc 购买特殊礼包
 */
suspend fun specialPackPay(params: Map<String, Any>): PayResBean =
    ApiServiceProvider.get().specialPackPay(
        RechargeSceneTracker.withScene(params, "special_pack")
    )
