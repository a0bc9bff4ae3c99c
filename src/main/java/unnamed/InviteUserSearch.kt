/*
 * Forwards the search parameter map unchanged to the API invite search.
 */
package unnamed

import com.torletor.lib_http.bean.InviteListBean

suspend fun inviteUserSearch(map: Map<String, Any?>): InviteListBean = ApiClient.apiService().inviteUserSearch(map)
