/*
 * Suspends while forwarding the map to userViewContact on ApiClient.getApi(), yielding a nullable
 * ContactPrivacyViewBean.
 */
package unnamed

import com.torletor.lib_http.bean.ContactPrivacyViewBean

suspend fun userViewContact(map: Map<String, Any>): ContactPrivacyViewBean? {
    return ApiClient.getApi().userViewContact(map)
}
