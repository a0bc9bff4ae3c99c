/*
 * Overload of getUserHomeByUid that calls userHomeByUid on the caller-supplied ApiHolder.
 */
package unnamed

import com.torletor.lib_http.bean.UserMainInfoResBean

suspend fun getUserHomeByUid(client: ApiHolder, map: Map<String, Any>): UserMainInfoResBean = client.userHomeByUid(map)
