/*
 * Wraps each remote request in a suspend function that runs it inside a helper inherited from
 * ApiRepository. Most methods pass the caller's map unchanged to the matching ApiServiceHolder.api
 * method inside apiCall and return whatever that helper yields. chatAccost instead calls
 * SelfImPublicAccostReceipts and rebuilds the answer as an ApiResult with an ErrorMsg.
 * dynamicSendComment goes through apiCallHasCode. The class holds no state, so calls may come in
 * any order.
 */
package unnamed

import com.torletor.lib_common.selfim.SelfImPublicAccostReceipts
import com.torletor.lib_http.bean.ChatAccostResultBean

class DynamicRepository : ApiRepository() {

    suspend fun getDynaBySubject(map: Map<String, Any>) = apiCall {
        ApiServiceHolder.api.getDynaBySubject(map)
    }

    suspend fun dynaByUidList(map: Map<String, Any>) = apiCall {
        ApiServiceHolder.api.dynaByUidList(map)
    }

    suspend fun dynamicDetail(map: Map<String, Any>) = apiCall {
        ApiServiceHolder.api.dynamicDetail(map)
    }


    suspend fun dynaSubjects() = apiCall {
        ApiServiceHolder.api.dynaSubjects()
    }

    suspend fun dynaRecommendList(map: Map<String, Any>) = apiCall {
        ApiServiceHolder.api.dynaRecommendList(map)
    }

    suspend fun dynaFollowList(map: Map<String, Any>) = apiCall {
        ApiServiceHolder.api.dynaFollowList(map)
    }

    suspend fun dynaRecommendUsers() = apiCall {
        ApiServiceHolder.api.dynaRecommendUsers()
    }

    suspend fun dynaOnlineUsers() = apiCall {
        ApiServiceHolder.api.dynaOnlineUsers()
    }

    suspend fun attentionAdd(map: Map<String, Any>) = apiCall {
        ApiServiceHolder.api.attentionAdd(map)
    }

    suspend fun attentionDel(map: Map<String, Any>) = apiCall {
        ApiServiceHolder.api.attentionDel(map)
    }

    suspend fun attentionBatchAdd(map: Map<String, Any>) = apiCall {
        ApiServiceHolder.api.attentionBatchAdd(map)
    }

    suspend fun dynamicInteractMsg(map: Map<String, Any>) = apiCall {
        ApiServiceHolder.api.dynamicInteractMsg(map)
    }

    suspend fun dynamicReport(map: Map<String, Any>) = apiCall {
        ApiServiceHolder.api.dynamicReport(map)
    }

    suspend fun dynamicDel(map: Map<String, Any>) = apiCall {
        ApiServiceHolder.api.dynamicDel(map)
    }

    suspend fun dynamicLike(map: Map<String, Any>) = apiCall {
        ApiServiceHolder.api.dynamicLike(map)
    }

    suspend fun dynamicDisLike(map: Map<String, Any>) = apiCall {
        ApiServiceHolder.api.dynamicDisLike(map)
    }

    suspend fun dynamicSave(map: Map<String, Any>) = apiCall {
        ApiServiceHolder.api.dynamicSave(map)
    }

    suspend fun dynamicCommentList(map: Map<String, Any>) = apiCall {
        ApiServiceHolder.api.dynamicCommentList(map)
    }

    /**
     * Unlike its neighbours, this declares its return type and converts the helper's result
     * itself, so callers always get an ApiResult.
     */
    suspend fun chatAccost(map: Map<String, Any>): ApiResult<ChatAccostResultBean?, ErrorMsg> {
        val result = apiCall {
            SelfImPublicAccostReceipts.chatAccost(map)
        }
        // A null from apiCall becomes an ApiResult with null data and ErrorMsg(-1000), with no
        // message passed.
        result ?: return ApiResult(null, ErrorMsg(-1000))
        // A null msg is replaced by an empty string, so ErrorMsg never receives null text.
        return ApiResult(result.data,  ErrorMsg(result.code,result.msg?:""))
    }

    /**
     * This uses apiCallHasCode rather than apiCall, so its return type follows that helper and not
     * the one the other methods share.
     */
    suspend fun dynamicSendComment(map: Map<String, Any>) = apiCallHasCode {
        ApiServiceHolder.api.dynamicSendComment(map)
    }

    suspend fun dynamicChildCommentList(
        map: Map<String, Any>,
    ) = apiCall {
        ApiServiceHolder.api.dynamicChildCommentList(map)
    }

}
