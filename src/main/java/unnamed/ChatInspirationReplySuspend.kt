package unnamed

import unnamed.ApiHolder.Companion.api

import com.torletor.lib_http.bean.ChatInspirationReplyBean

/**
 * The map goes to api().getInspirationReply unchanged; the bean is non-null.
 */
public suspend fun chatInspirationReplySuspend(map: Map<String, Any>): ChatInspirationReplyBean =
    api().getInspirationReply(map)
