/*
 * Passes the map to api().getHeadInfo; the parameter must be a java.util.HashMap, not just any
 * Map.
 */
package unnamed

import unnamed.ApiHolder.Companion.api

import com.torletor.lib_http.bean.ChatHeadBean
import java.util.HashMap

public suspend fun userChatInfoSuspend(map: HashMap<String, Any>): ChatHeadBean =
    api().getHeadInfo(map)
