package unnamed

import com.torletor.lib_http.bean.AttentionBean

/** 互关 */
suspend fun mutualListRequest(params: Map<String, Any>): AttentionBean =
    ApiClient.service().mutualList(params)
