/*
 * Gson type token for reading a list of batch receipts.
 */
package com.torletor.lib_common.selfim

import com.google.gson.reflect.TypeToken

internal class BatchReceiptListToken :
    TypeToken<List<SelfImAccostBatchReceipt>>()
