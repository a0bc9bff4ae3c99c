/*
 * Handles each page returned by a conversation-list query. A conversation accepted by
 * ChatC2CFragment.matchConversation ends the search; otherwise the next page is requested with
 * attempt raised by one. The callback's first argument is the conversation and its second is an
 * error text.
 */
package com.torletor.module_chat.view.frag

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import unnamed.Logger4

// Pages through the conversation list until a conversation matching the user is found.
class ConversationCallback(
    private val callback: (V2TIMConversation?, String?) -> Unit,
    private val seq: Long,
    private val fragment: ChatC2CFragment,
    private val userId: String,
    private val attempt: Int
) : V2TIMValueCallback<V2TIMConversationResult> {

    override fun onSuccess(result: V2TIMConversationResult?) {
        val list = result?.conversationList ?: emptyList()
        val match = list.firstOrNull { isMatchingConversation(fragment, userId, it) }
        when {
            match != null -> callback(match, null)
            result == null || result.isFinished -> callback(null, null)
            // A next sequence of 0, or one equal to the sequence just requested (e.g. seq 50
            // returning nextSeq 50), ends the search instead of fetching the same page again.
            result.nextSeq == 0L || result.nextSeq == seq -> callback(null, null)
            else -> ChatC2CFragment.fetchConversationPage(fragment, userId, result.nextSeq, attempt + 1, callback)
        }
    }

    override fun onError(code: Int, desc: String?) {
        Logger4.f("ChatNextUnread", "getConversationList failed: code=$code, desc=$desc")
        // With a null desc, the numeric code is reported as text.
        callback(null, desc ?: code.toString())
    }

    companion object {
        private fun isMatchingConversation(
            fragment: ChatC2CFragment,
            userId: String,
            conversation: V2TIMConversation
        ): Boolean = ChatC2CFragment.matchConversation(fragment, conversation, userId)
    }
}
