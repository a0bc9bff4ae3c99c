/*
 * All fields are nullable and default to null, so the stage, user and video URL may each be
 * absent.
 */
package com.torletor.lib_http.bean

data class FemaleRealNameVideoGuideBean(
    val stage: Int? = null,
    val userId: Long? = null,
    val userName: String? = null,
    val avatar: String? = null,
    val videoUrl: String? = null,
)
