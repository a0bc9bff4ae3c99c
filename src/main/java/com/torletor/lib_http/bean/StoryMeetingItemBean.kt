/*
 * Carries one story entry's text, media links, duration, counts and flags as an immutable value.
 */
package com.torletor.lib_http.bean

import java.io.Serializable

/**
 * Every field has a default, so it can be built with no arguments; Serializable lets it be passed
 * whole.
 */
data class StoryMeetingItemBean(
    val id: Long = 0L,
    val title: String = "",
    val category: String = "",
    val categoryName: String = "",
    val coverUrl: String = "",
    val audioUrl: String = "",
    val summary: String = "",
    val contentText: String = "",
    val voiceName: String = "",
    val durationSeconds: Int = 0,
    val displayPlayCount: Long = 0L,
    val isRecommend: Int = 0,
    val isRecent: Int = 0,
    val sort: Int = 0,
    val status: Int = 0,
) : Serializable
