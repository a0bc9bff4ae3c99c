/*
 * Pairs a question and its options with the sender, receiver, status and answer fields.
 */
package com.torletor.lib_http.bean

/**
 * answerOptionId is a String like FunQuestionOptionBean.id, while the other ids are Long.
 */
data class FunQuestionRecordBean (
    var recordId: Long = 0L,
    var questionId: Long = 0L,
    var senderUid: Long = 0L,
    var receiverUid: Long = 0L,
    var question: String = "",
    var options: List<FunQuestionOptionBean> = ArrayList(),
    var status: Int = 0,
    var answerOptionId: String = "",
    var answerText: String = "",
    var answerUid: Long = 0L,
    var senderOnlyMessages: List<SelfImSendBean> = emptyList(),
)
