/*
 * Wraps the report endpoints of ApiClient's service in the base repository's apiCall and
 * apiCallHasCode helpers, so callers get suspend functions.
 */
package com.tencent.qcloud.tuikit.tuichat.custom.report

import unnamed.ApiClient
import unnamed.ApiRepository

/**
 * 举报相关接口仓库
 */
class ReportRepository : ApiRepository() {

    /**
     * 违规举报上报
     */
    suspend fun reportAdd(paramsMap: Map<String, Any?>): Any? = apiCall {
        ApiClient.apiService().reportAdd(paramsMap)
    }

    /**
     * 违规举报上报
     */
    suspend fun reportAddWithCode(paramsMap: Map<String, Any?>) = apiCallHasCode {
        // Same endpoint as reportAdd; only the wrapper differs, keeping the response code.
        ApiClient.apiService().reportAdd(paramsMap)
    }

    /** The user's own reports, a page at a time. */
    suspend fun getReportList(params: Map<String, Any>) = apiCall {
        ApiClient.apiService().getReportRecords(params)
    }
}
