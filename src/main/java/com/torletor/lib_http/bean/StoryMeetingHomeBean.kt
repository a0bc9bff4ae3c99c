package com.torletor.lib_http.bean

import java.util.ArrayList

//说个好故事
data class StoryMeetingHomeBean(
    val recentList: List<StoryMeetingItemBean> = ArrayList(),
    val popularList: List<StoryMeetingItemBean> = ArrayList()
)
