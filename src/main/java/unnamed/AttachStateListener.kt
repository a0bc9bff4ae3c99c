/*
 * Ties a VipCardHolder's countdown ticking and pulse to its view's window attachment, and releases
 * the card on detach.
 */
package unnamed

import android.view.View

class AttachStateListener(val holder: VipCardHolder) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        VipCardUi.scheduleTickFor(holder)
        VipCardUi.startPulseFor(holder)
    }

    override fun onViewDetachedFromWindow(v: View) {
        VipCardUi.releaseCard(holder)
    }
}
