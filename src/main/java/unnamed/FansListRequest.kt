package unnamed

import com.torletor.lib_http.bean.AttentionBean

/**
 * @desc 粉丝列表
 */
suspend fun fansList(params: Map<String, Any>): AttentionBean =
    ApiServiceProvider.get().fansList(params)
