package unnamed

import android.view.View
import com.torletor.module_chat.view.viewmodel.ChatViewModel

/**
 * The records section of the self-IM chat page between selfUid and peerUid. It shows only while
 * it holds records and no bottom panel is open; each render reports whether it shows to the
 * visibility listener, and refresh reports the unread count of its records.
 */
class RecordSectionController(
    private val rootView: View,
    private val selfUid: Long,
    private val peerUid: Long,
    private val viewModel: ChatViewModel,
    private val isPageActive: () -> Boolean,
    private val onUnreadCount: (Long) -> Unit
) {
    private var visibilityListener: ((Boolean) -> Unit)? = null
    private var panelVisible = false
    private val records = ArrayList<Long>()
    private var unread = 0L

    fun setVisibilityListener(listener: (Boolean) -> Unit) {
        visibilityListener = listener
    }

    fun setPanelVisible(visible: Boolean) {
        panelVisible = visible
        render()
    }

    fun render() {
        visibilityListener?.invoke(records.isNotEmpty() && !panelVisible)
    }

    fun refresh() {
        if (!isPageActive()) return
        onUnreadCount(unread)
        render()
    }

    fun clear() {
        records.clear()
        unread = 0L
        panelVisible = false
        render()
    }
}
