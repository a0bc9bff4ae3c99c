package unnamed

import com.torletor.lib_http.bean.ResRealStatusBean

/**
 * @desc 查询用户是否真人认证
 */
suspend fun userRealStatus(): ResRealStatusBean =
    ApiServiceProvider.get().userRealStatus()
