package unnamed

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.torletor.module_chat.view.viewmodel.ChatViewModel

/**
 * Layout state of the self-IM chat page: whether a bottom panel is open and the degree with the
 * peer. Each change is reported through onLayoutChanged while the page is active; after release
 * nothing is reported.
 */
class ChatPresenter(
    private val activity: AppCompatActivity,
    private val rootView: View,
    private val viewModel: ChatViewModel,
    private val isPageActive: () -> Boolean,
    private val onLayoutChanged: () -> Unit
) {
    private var panelVisible = false
    private var degree = 0.0
    private var released = false

    fun setPanelVisible(visible: Boolean) {
        if (released) return
        if (panelVisible != visible) {
            panelVisible = visible
            updateLayout()
        }
    }

    fun updateDegree(value: Double) {
        if (released) return
        if (degree != value) {
            degree = value
            updateLayout()
        }
    }

    fun updateLayout() {
        if (!released && isPageActive()) {
            onLayoutChanged()
        }
    }

    fun release() {
        released = true
        panelVisible = false
        degree = 0.0
    }
}
