package com.torletor.lib_common.bean

/** Posted once when a personal dynamic list has loaded. */
class PersonalDynamicListLoadedEvent(
    val userId: String,
    val hasData: Boolean,
    val validCount: Int,
    val firstImageUrl: String,
    val previews: List<String>
)
