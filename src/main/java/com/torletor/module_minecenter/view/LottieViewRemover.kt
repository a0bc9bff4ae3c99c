/*
 * When its Lottie animation ends, detaches the view from its parent. It then clears the activity's
 * current-Lottie reference only if that reference still points at this view, so a newer
 * animation's reference is left intact.
 */
package com.torletor.module_minecenter.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView

class LottieViewRemover(
    private val view: LottieAnimationView,
    private val activity: PersonalCenterActivity
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val parent = view.parent
        if (parent is ViewGroup) {
            parent.removeView(view)
        }
        if (activity.getCurrentLottieView() === view) {
            activity.setCurrentLottieView(null)
        }
    }
}
