package unnamed

import com.torletor.lib_http.bean.ResRealStatusBean

/**
 * @desc 查询用户是否真人认证（V2）
 */
suspend fun userRealStatusV2(): ResRealStatusBean =
    ApiServiceProvider.get().userRealStatusV2()
