package unnamed

import android.graphics.Color
import android.widget.TextView

/** Shows a post's review state on the author's own posts: 0 under review, 1 passed, 2 rejected. */
object AuditStatusHelper {
    @JvmStatic
    fun bindStatus(view: TextView, status: Int) {
        val (text, color) = when (status) {
            0 -> "审核中" to "#FF9F1A"
            1 -> "已通过" to "#00B42A"
            2 -> "未通过" to "#F53F3F"
            else -> "" to "#8A919F"
        }
        view.text = text
        view.setTextColor(Color.parseColor(color))
    }
}
