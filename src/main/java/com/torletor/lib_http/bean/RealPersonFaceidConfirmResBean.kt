package com.torletor.lib_http.bean

// 人脸识别结果确认
data class RealPersonFaceidConfirmResBean(
    val pass: Boolean = false,
    val message: String? = null,
    val liveStatus: Long? = null,
    val liveMsg: String? = null,
    val compareStatus: Long? = null,
    val compareMsg: String? = null,
    val sim: Double? = null,
    val captureImg: String? = null
)
