/*
 * Passes the map unchanged to api().setHideFromTa and returns its result as Any.
 */
package unnamed

import unnamed.ApiHolder.Companion.api

public suspend fun setHideFromTaSuspend(map: Map<String, Any>): Any = api().setHideFromTa(map)
