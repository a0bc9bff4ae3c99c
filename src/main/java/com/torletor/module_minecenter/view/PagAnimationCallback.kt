/*
 * Bridges PAG animation events to a single callback that runs when the animation ends and also
 * when it is cancelled; start, repeat and update events do nothing.
 */
package com.torletor.module_minecenter.view

import org.libpag.PAGView
import kotlin.Function0

class PagAnimationCallback(
    private val callback: Function0<Unit>
) : PAGView.PAGViewListener {
    override fun onAnimationCancel(pagView: PAGView?) {
        callback.invoke()
    }

    override fun onAnimationEnd(pagView: PAGView?) {
        callback.invoke()
    }

    override fun onAnimationRepeat(pagView: PAGView?) {
    }

    override fun onAnimationStart(pagView: PAGView?) {
    }

    override fun onAnimationUpdate(pagView: PAGView?) {
    }
}
