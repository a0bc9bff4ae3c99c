/*
 * Takes no arguments and fetches a SearchRecommendListBean from ApiClient.apiService().
 */
package unnamed

import com.torletor.lib_http.bean.SearchRecommendListBean

suspend fun searchUserFetch(): SearchRecommendListBean =
    ApiClient.apiService().searchUser()
