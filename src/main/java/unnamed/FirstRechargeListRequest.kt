package unnamed

import com.torletor.lib_http.bean.FirstRechargeBean

/**
 * @desc 首充列表
 */
suspend fun firstRechargeList(): FirstRechargeBean =
    ApiServiceProvider.get().firstRechargeList()
