package unnamed

import com.torletor.lib_http.bean.ChatInspirationReplyBean

/**
 * The map goes to api().chatInspirationReply unchanged; the bean is non-null.
 */
public suspend fun chatInspirationReplySuspend(map: Map<String, Any>): ChatInspirationReplyBean =
    api().chatInspirationReply(map)
