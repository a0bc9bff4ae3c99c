/*
 * Rotates the avatar stack: run fades it out, advance moves to the next index, rebinds, slides it
 * back from 8dp and reposts the same runnable on the fragment's handler; the loop stops once the
 * view is gone or three or fewer avatars remain.
 */
package com.torletor.module_main.view.homefragment

import android.widget.FrameLayout

internal fun advance(fragment: MineFragment, layout: FrameLayout, runnable: BannerAutoScroll) {
    if (fragment.view == null) {
        return
    }
    // Wraps to zero: with 5 avatars, index 4 becomes 0.
    fragment.bannerPosition = (fragment.bannerPosition + 1) % fragment.avatarList.size
    fragment.bindAvatars()
    layout.translationX = fragment.dpToPxFloat(8f)
    layout.animate()
        .translationX(0f)
        .alpha(1f)
        .setDuration(220L)
        .start()
    fragment.handler.postDelayed(runnable, 3000L)
}

// Slides the current item out, switches to the next one and slides it in, every 3 seconds.
internal class BannerAutoScroll(
    private val fragment: MineFragment
) : Runnable {
    override fun run() {
        if (fragment.view == null || fragment.avatarList.size <= 3) {
            return
        }
        val layout = fragment.binding.maleInterestAvatarStack
        // Drops any animation still running on the stack.
        layout.animate().cancel()
        layout.animate()
            .translationX(-fragment.dpToPxFloat(8f))
            .alpha(0f)
            .setDuration(220L)
            .withEndAction {
                advance(fragment, layout, this)
            }
            .start()
    }
}
