/*
 * Calls api().cancelShield with no arguments and returns its result as Any.
 */
package unnamed

import unnamed.ApiHolder.Companion.api

public suspend fun chatCancelShieldSuspend(): Any = api().cancelShield()
