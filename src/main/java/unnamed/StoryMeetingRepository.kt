package unnamed

import com.torletor.lib_http.bean.StoryMeetingHomeBean
import com.torletor.lib_http.bean.StoryMeetingItemBean
import com.torletor.lib_http.bean.StoryMeetingListBean

/**
 * 故事会仓库
 */
class StoryMeetingRepository : ApiRepository() {

    /** 故事会详情 */
    suspend fun detail(id: String): StoryMeetingItemBean =
        apiCall { ApiServiceHolder.get().fetchDetail(id) }

    /** 首页 */
    suspend fun home(): StoryMeetingHomeBean =
        apiCall { ApiServiceHolder.get().fetchHome() }

    /** 故事会列表 */
    suspend fun list(map: Map<String, Any?>): StoryMeetingListBean =
        apiCall { ApiServiceHolder.get().fetchList(map) }

    /** 举报故事会 */
    suspend fun report(map: Map<String, Any>): Any =
        apiCall { ApiServiceHolder.get().report(map) }

    /** 举报故事会（带返回码） */
    suspend fun reportWithCode(map: Map<String, Any>): ApiResult<Any, ErrorMsg> =
        apiCallHasCode { ApiServiceHolder.get().report(map) }
}
