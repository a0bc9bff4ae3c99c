/*
 * Suspending pass-through to api().attentionDel; unlike the other wrappers, its map values may be
 * null.
 */
package unnamed

import unnamed.ApiHolder.Companion.api

public suspend fun attentionDelSuspend(map: Map<String, Any?>): Any = api().attentionDel(map)
