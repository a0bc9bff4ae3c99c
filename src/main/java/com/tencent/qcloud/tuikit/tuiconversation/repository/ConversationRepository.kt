/*
 * Runs the remote remark call through apiCallHasCode, returning the payload paired with an error
 * message whose status code the caller checks.
 */
package com.tencent.qcloud.tuikit.tuiconversation.repository

import unnamed.ApiClient
import unnamed.ApiRepository
import unnamed.ApiResult

class ConversationRepository : ApiRepository() {
    /**
     * 设置/更新备注
     */
    suspend fun setNotes(params: Map<String, Any>): ApiResult<String, ApiRepository.ErrorMsg> {
        return apiCallHasCode {
            ApiClient.service().setNotes(params)
        }
    }

}
