/*
 * Forwards the map to api().funQuestionSend; callers must handle a null record.
 */
package unnamed

import unnamed.ApiHolder.Companion.api

import com.torletor.lib_http.bean.FunQuestionRecordBean

public suspend fun sendFunQuestionSuspend(map: Map<String, Any>): FunQuestionRecordBean? = api().funQuestionSend(map)
