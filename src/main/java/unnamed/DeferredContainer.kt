package unnamed

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * The empty placeholder that a fragment returns when it inflates its content late; the content
 * is added once it is inflated.
 */
class DeferredContainer(context: Context) : FrameLayout(context) {
    fun attachContent(content: View) {
        removeAllViews()
        addView(content)
    }
}
