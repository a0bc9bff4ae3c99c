package unnamed

import com.torletor.lib_http.bean.MineInfoResBean

/** 我的信息接口 */
suspend fun userMineInfoRequest(): MineInfoResBean = ApiClient.service().userMineInfo()
