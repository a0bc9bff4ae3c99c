/*
 * Waits for the first insertion into the message adapter, then runs the callback once. The shared
 * handled flag makes any later insertion return early, and the observer unregisters itself on that
 * first use.
 */
package com.torletor.module_chat.view.frag

import androidx.recyclerview.widget.RecyclerView
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView
import kotlin.Function0
import kotlin.jvm.internal.Ref

class PostCallUnlockedMessagesObserver(
    private val handled: Ref.BooleanRef,
    private val adapter: RecyclerView.Adapter<*>,
    private val messageView: MessageRecyclerView,
    private val callback: Function0<Unit>,
) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (handled.element) {
            return
        }
        handled.element = true
        adapter.unregisterAdapterDataObserver(this)
        // Posting to the message view defers the callback until after the current adapter
        // notification instead of running it inside that notification.
        messageView.post(Runnable { runCallback(callback) })
    }

    companion object {
        private fun runCallback(callback: Function0<Unit>) {
            callback.invoke()
        }
    }
}
