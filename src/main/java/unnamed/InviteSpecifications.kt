/*
 * Fetches the invite specification list through the shared ApiClient service.
 */
package unnamed

import com.torletor.lib_http.bean.InviteSpecificationBean

suspend fun inviteSpecifications(): List<InviteSpecificationBean> = ApiClient.apiService().inviteSpecifications()
