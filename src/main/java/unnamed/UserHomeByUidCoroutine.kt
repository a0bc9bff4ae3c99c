/*
 * Forwards the map to ApiServiceHolder.service.userHomeByUid and returns the UserMainInfoResBean.
 */
package unnamed

import com.torletor.lib_http.bean.UserMainInfoResBean

suspend fun getUserHomeByUid(map: Map<String, Any>): UserMainInfoResBean = ApiServiceHolder.service.userHomeByUid(map)
