package com.torletor.lib_common.bean

/** The answer picked for a fun question message. */
class ChatFunQuestionAnswerEvent(val recordId: Long, val optionId: String)
