package unnamed

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Tells [listener] the soft keyboard's height over [view]'s window each time it changes: the part
 * of the window that the visible frame leaves uncovered at the bottom, or 0 once the keyboard is
 * gone (less than a sixth of the window counts as gone, which covers the navigation bar).
 */
class KeyboardHeightWatcher(private val view: View, private val listener: Listener) :
    ViewTreeObserver.OnGlobalLayoutListener {

    fun interface Listener {
        fun onKeyboardHeight(height: Int)
    }

    private var lastHeight = 0

    init {
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalLayoutListener(this@KeyboardHeightWatcher)
                v.viewTreeObserver.addOnGlobalLayoutListener(this@KeyboardHeightWatcher)
            }
            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalLayoutListener(this@KeyboardHeightWatcher)
            }
        })
    }

    override fun onGlobalLayout() {
        val root = view.rootView ?: return
        val frame = Rect()
        root.getWindowVisibleDisplayFrame(frame)
        val covered = root.height - frame.bottom
        val height = if (covered > root.height / 6) covered else 0
        if (height != lastHeight) {
            lastHeight = height
            listener.onKeyboardHeight(height)
        }
    }
}
