/*
 * Issues the same ApiServiceHolder.service.userHomeByUid request as getUserHomeByUid with the map.
 */
package unnamed

import com.torletor.lib_http.bean.UserMainInfoResBean

suspend fun getUserInfo(map: Map<String, Any>): UserMainInfoResBean = ApiServiceHolder.service.userHomeByUid(map)
