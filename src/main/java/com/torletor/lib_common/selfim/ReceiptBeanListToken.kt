/*
 * Gson type token for deserializing a receipt bean list.
 */
package com.torletor.lib_common.selfim

import com.google.gson.reflect.TypeToken
import com.torletor.lib_http.bean.SelfImAccostReceiptBean

internal class ReceiptBeanListToken : TypeToken<List<SelfImAccostReceiptBean>>()
