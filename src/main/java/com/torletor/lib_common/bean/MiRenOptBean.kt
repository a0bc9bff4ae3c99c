package com.torletor.lib_common.bean

import com.google.gson.Gson

/** The one-key login offer handed to the login screen as JSON. */
class MiRenOptBean(
    val zuid: String? = null,
    val token: String? = null,
    val signature: String? = null,
    val mask: String? = null,
    val service: String? = null,
    val termName: String? = null,
    val termUrl: String? = null
) {
    companion object {
        @JvmStatic
        fun convert(json: String?): MiRenOptBean =
            if (json.isNullOrBlank()) MiRenOptBean() else Gson().fromJson(json, MiRenOptBean::class.java) ?: MiRenOptBean()
    }
}
