/*
 * Pads, offsets or enlarges chosen views by the bottom system-bar inset that reaches a root view.
 * apply snapshots each target's padding, bottom margin and height once. It then installs an insets
 * listener on the root that adds the current inset to those snapshots, so repeated inset passes
 * never stack. If the root is not yet attached, the inset request waits until attachment.
 */
package com.torletor.lib_common.commonui.utils

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 统一处理系统栏 insets：按底部系统栏高度调整 padding / margin / height
 */
object SystemBarInsetHelper {

    /**
     * Holds which adjustments apply to one view; the factory methods below fill it, and none of
     * them enables the margin together with padding or height.
     */
    class Target(
        internal val view: View,
        internal val applyPaddingBottom: Boolean,
        internal val applyMarginBottom: Boolean,
        internal val applyHeight: Boolean
    )

    /**
     * Holds values read before any inset is added; marginBottom is null when the view had no
     * MarginLayoutParams, which turns off the margin step for that view.
     */
    data class TargetState(
        val target: Target,
        val paddingLeft: Int,
        val paddingTop: Int,
        val paddingRight: Int,
        val paddingBottom: Int,
        val marginBottom: Int?,
        val height: Int
    )

    @JvmStatic
    fun padding(view: View): Target = Target(view, true, false, false)

    @JvmStatic
    fun margin(view: View): Target = Target(view, false, true, false)

    /**
     * Grows both height and bottom padding by the inset, e.g. a 56px bar with a 48px inset becomes
     * 104px tall while its content keeps the original 56px.
     */
    @JvmStatic
    fun heightAndPadding(view: View): Target = Target(view, true, false, true)

    @JvmStatic
    fun apply(root: View, vararg targets: Target) {
        if (targets.isEmpty()) return

        /**
         * Snapshots are taken only here; later padding changes made by other code are overwritten
         * with these values on the next inset pass.
         */
        val states = targets.map { target ->
            val paddingLeft = target.view.paddingLeft
            val paddingTop = target.view.paddingTop
            val paddingRight = target.view.paddingRight
            val paddingBottom = target.view.paddingBottom
            val marginBottom = (target.view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
            // A view with no layoutParams yet is recorded as WRAP_CONTENT, which the height step
            // below skips.
            val height = target.view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
            TargetState(
                target = target,
                paddingLeft = paddingLeft,
                paddingTop = paddingTop,
                paddingRight = paddingRight,
                paddingBottom = paddingBottom,
                marginBottom = marginBottom,
                height = height
            )
        }

        /**
         * Setting this replaces any earlier listener on root. Example: stored padding 16 with an
         * inset of 48 gives 64 on every pass, never 112.
         */
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                .coerceAtLeast(0)

            states.forEach { state ->
                val view = state.target.view
                if (state.target.applyPaddingBottom) {
                    view.setPadding(
                        state.paddingLeft,
                        state.paddingTop,
                        state.paddingRight,
                        state.paddingBottom + bottomInset
                    )
                }
                if (state.target.applyMarginBottom && state.marginBottom != null) {
                    val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
                    // Reassigns layoutParams only on a real change, since the assignment requests
                    // a new layout.
                    if (lp != null && lp.bottomMargin != state.marginBottom + bottomInset) {
                        lp.bottomMargin = state.marginBottom + bottomInset
                        view.layoutParams = lp
                    }
                }
                // Negative heights are MATCH_PARENT or WRAP_CONTENT, which cannot be offset, so
                // only fixed heights grow.
                if (state.target.applyHeight && state.height >= 0) {
                    val lp = view.layoutParams
                    if (lp != null && lp.height != state.height + bottomInset) {
                        lp.height = state.height + bottomInset
                        view.layoutParams = lp
                    }
                }
            }
            // Returned unconsumed so children of root still receive the same insets.
            insets
        }

        /**
         * Insets reach only attached views; otherwise the request waits for attachment, and the
         * one-shot listener then removes itself.
         */
        if (ViewCompat.isAttachedToWindow(root)) {
            ViewCompat.requestApplyInsets(root)
        } else {
            root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    ViewCompat.requestApplyInsets(v)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // no-op
                }
            })
        }
    }
}
