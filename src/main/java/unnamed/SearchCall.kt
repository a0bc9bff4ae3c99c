/*
 * Runs a search with the caller's map as given, returning a SearchListBean.
 */
package unnamed

import com.torletor.lib_http.bean.SearchListBean

suspend fun searchCall(map: Map<String, Any>): SearchListBean =
    ApiClient.apiService().search(map)
