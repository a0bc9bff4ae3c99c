package unnamed

import com.torletor.lib_http.bean.LoveGuardListBean

/** 我的守护列表 */
suspend fun myLoveGuardListRequest(): LoveGuardListBean = ApiClient.service().myLoveGuardList()
