/*
 * Asks the shared API instance for the account balance, returning null instead of propagating any
 * failure.
 */
package com.torletor.module_chat.view.act

import com.torletor.lib_http.bean.AccountBalanceBean
import unnamed.ApiHolder

suspend fun fetchAccountBalance(): AccountBalanceBean? {
    return runCatching {
        ApiHolder.Companion.getInstance().getAccountBalance()
    }.getOrNull()
}
