package unnamed

import com.torletor.lib_http.bean.SvipRechargeCardResBean

/**
 * @desc SVIP充值列表
 */
suspend fun svipRechargeConf(): SvipRechargeCardResBean =
    ApiServiceProvider.get().svipRechargeConf(
        UserSession.vipTemplateMode()
    )
