package unnamed

import com.torletor.lib_common.commonui.utils.RechargeSceneTracker
import com.torletor.lib_http.bean.PayResBean

/**
 * @desc SVIP购买
 */
suspend fun svipRecharge(params: Map<String, Any>): PayResBean =
    ApiServiceProvider.get().svipRecharge(
        RechargeSceneTracker.withScene(params, "svip")
    )
