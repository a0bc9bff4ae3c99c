package unnamed

import com.torletor.lib_http.bean.RewardBean

/**
 * 领取奖励
 */
suspend fun taskReceiveReward(map: Map<String, Any>): RewardBean = ApiServiceHolder.service.taskReceiveReward(map)
