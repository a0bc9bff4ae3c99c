package unnamed

import com.torletor.lib_http.bean.UserLookMeBean

/** 看我记录 */
suspend fun lookListRequest(): UserLookMeBean = ApiClient.service().lookList()
