/*
 * After an animation ends, hides the layout and clears its vertical offset, so the layout is left
 * GONE at its untranslated position until it is next shown.
 */
package com.torletor.module_chat.view.frag

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class AnimatorEndListener(
    private val layout: ConstraintLayout,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        layout.visibility = View.GONE
        layout.translationY = 0f
    }
}
