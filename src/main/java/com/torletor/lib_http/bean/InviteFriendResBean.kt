package com.torletor.lib_http.bean

//邀请好友结果
data class InviteFriendResBean(var showRedPacket: Boolean = false)
