/*
 * Sends vipRecharge whatever RechargeSceneTracker.withScene returns for the map and the scene
 * "vip", not the caller's map as given.
 */
package unnamed

import com.torletor.lib_common.commonui.utils.RechargeSceneTracker

suspend fun VipRechargeContinuation(map: Map<String, Any>) =
    ApiClient.getApiService().vipRecharge(RechargeSceneTracker.withScene(map, "vip"))
