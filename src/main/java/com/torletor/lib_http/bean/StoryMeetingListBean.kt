/*
 * Pairs a list of story entries with a hasNext flag, defaulting to empty and false.
 */
package com.torletor.lib_http.bean

data class StoryMeetingListBean(
    val hasNext: Boolean = false,
    val list: List<StoryMeetingItemBean> = arrayListOf(),
)
