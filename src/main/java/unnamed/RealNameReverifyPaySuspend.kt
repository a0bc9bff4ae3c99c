/*
 * Makes an argument-free suspending call to api().realNamePay, with its result typed as Any.
 */
package unnamed

import unnamed.ApiHolder.Companion.api

public suspend fun realNameReverifyPaySuspend(): Any = api().realNamePay()
