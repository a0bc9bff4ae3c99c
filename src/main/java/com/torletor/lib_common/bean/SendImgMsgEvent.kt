package com.torletor.lib_common.bean

/** Asks the open chat to send the picked image. */
class SendImgMsgEvent
