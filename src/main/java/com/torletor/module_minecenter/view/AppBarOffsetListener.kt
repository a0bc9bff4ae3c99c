/*
 * Drives the header as the AppBarLayout scrolls. Each offset change is forwarded to the activity,
 * and views are then switched between an expanded set (header, action view, expanded title) and a
 * collapsed set (background, collapsed title, tinted icons). While scrolled, the collapsed title
 * fades in over a band of scroll fraction computed from two shared height holders. Because these
 * holders are shared, values their owner writes later are used on the next scroll. Flag checks on
 * the activity make toolbar restyling happen once per transition.
 */
package com.torletor.module_minecenter.view

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.torletor.module_minecenter.databinding.MineCenterActivityBinding
import kotlin.jvm.internal.Ref

class AppBarOffsetListener(
    private val initialRange: Ref.IntRef,
    private val activity: PersonalCenterActivity,
    private val topHeight: Ref.IntRef,
    private val bottomHeight: Ref.IntRef
) : AppBarLayout.OnOffsetChangedListener {
    /**
     * Offset is zero when the bar is fully expanded and negative as it scrolls up, so even a
     * one-pixel scroll takes the collapsed branch.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val totalScrollRange = appBarLayout.totalScrollRange
        // Without a scroll range, the fraction below would divide by zero, so nothing is updated.
        if (totalScrollRange == 0) {
            return
        }
        // Records the first nonzero range once; later range changes never overwrite it.
        if (initialRange.element == 0) {
            initialRange.element = totalScrollRange
        }
        // Scrolled fraction: for example, offset -200 over a range of 400 gives 0.5.
        val offsetPercentage = -verticalOffset.toFloat() / totalScrollRange.toFloat()
        activity.updateAppBarOffset(verticalOffset)
        activity.updateHeaderOffset(verticalOffset)
        if (verticalOffset < 0) {
            // Collapsed state turns on at 65% scrolled, for example at offset -260 of 400.
            activity.setCollapsedState(offsetPercentage >= 0.65f)
            if (!activity.isCollapsing()) {
                activity.setCollapsing(true)
            }
            // The flag guard makes the toolbar restyle run once per collapse rather than on every
            // scroll tick.
            if (!activity.isToolbarCollapsedStyle()) {
                activity.setToolbarCollapsedStyle(true)
                activity.refreshToolbarStyle()
            }
            activity.binding.collapsedBackground.visibility = View.VISIBLE
            activity.binding.expandedHeader.visibility = View.GONE
            activity.binding.expandedActionView.visibility = View.GONE
            // With tinting disabled, the icons lose both their color filter and their tint list;
            // otherwise they are drawn black.
            if (activity.isIconTintDisabled()) {
                activity.binding.firstToolbarIcon.clearColorFilter()
                activity.binding.firstToolbarIcon.imageTintList = null
                activity.binding.secondToolbarIcon.clearColorFilter()
                activity.binding.secondToolbarIcon.imageTintList = null
            } else {
                activity.binding.firstToolbarIcon.setColorFilter(
                    Color.BLACK,
                    PorterDuff.Mode.SRC_ATOP
                )
                activity.binding.secondToolbarIcon.setColorFilter(
                    Color.BLACK,
                    PorterDuff.Mode.SRC_ATOP
                )
            }
            // A custom title takes over the title display, so the fade logic below is skipped
            // entirely.
            if (activity.hasCustomTitle()) {
                activity.updateCustomTitle()
                return
            }
            // Fade start is 80% of topHeight's share of the range, or 0.7 if topHeight is unset or
            // not below the range; for example, 100 of 400 gives 0.2.
            val safeTopHeight = if (topHeight.element > 0 && topHeight.element < totalScrollRange) {
                (topHeight.element.toFloat() / totalScrollRange.toFloat() * 0.8f).coerceIn(0.0f, 1.0f)
            } else {
                0.7f
            }
            // Fade end is topHeight plus 80% of bottomHeight, divided by the range, or 0.8 if
            // either is unset or their sum exceeds the range; for example, (100 + 160) / 400 =
            // 0.65.
            val safeBottomHeight =
                if (topHeight.element > 0 && bottomHeight.element > 0 && (topHeight.element + bottomHeight.element) <= totalScrollRange) {
                    ((topHeight.element.toFloat() + bottomHeight.element.toFloat() * 0.8f) / totalScrollRange.toFloat())
                        .coerceIn(0.0f, 1.0f)
                } else {
                    0.8f
                }
            // Collapsed title fades in between the two thresholds
            val fadeProgress = if (offsetPercentage < safeTopHeight) {
                0.0f
            } else if (offsetPercentage > safeBottomHeight) {
                1.0f
            } else {
                (offsetPercentage - safeTopHeight) / (safeBottomHeight - safeTopHeight)
            }
            // The collapsed title slides down from 20dp above as it fades in; with the bounds
            // above, a fraction of 0.425 gives progress 0.5 and an offset of -10dp.
            val translationY = -20.0f * activity.resources.displayMetrics.density * (1.0f - fadeProgress)
            if (fadeProgress > 0.0f) {
                activity.binding.collapsedTitleLayout.visibility = View.VISIBLE
                activity.binding.collapsedTitleLayout.alpha = fadeProgress
                activity.binding.collapsedTitleLayout.translationY = translationY
                activity.binding.expandedTitleLayout.alpha = 1.0f - fadeProgress
                // The expanded title is made INVISIBLE only when fully faded, so it keeps its
                // layout space.
                if (fadeProgress >= 1.0f) {
                    activity.binding.expandedTitleLayout.visibility = View.INVISIBLE
                } else {
                    activity.binding.expandedTitleLayout.visibility = View.VISIBLE
                }
            } else {
                // Before the fade band, the collapsed title is reset to its hidden starting pose
                // at -20dp.
                activity.binding.collapsedTitleLayout.visibility = View.GONE
                activity.binding.collapsedTitleLayout.alpha = 0.0f
                activity.binding.collapsedTitleLayout.translationY =
                    -20.0f * activity.resources.displayMetrics.density
                activity.binding.expandedTitleLayout.visibility = View.VISIBLE
                activity.binding.expandedTitleLayout.alpha = 1.0f
            }
        } else {
            // At full expansion, every collapsed-side change is undone and the collapsing flag is
            // cleared.
            activity.setCollapsedState(false)
            if (activity.isToolbarCollapsedStyle()) {
                activity.setToolbarCollapsedStyle(false)
                activity.refreshToolbarStyle()
            }
            activity.binding.collapsedBackground.visibility = View.INVISIBLE
            activity.binding.collapsedTitleLayout.visibility = View.GONE
            activity.binding.collapsedTitleLayout.alpha = 0.0f
            activity.binding.collapsedTitleLayout.translationY =
                -20.0f * activity.resources.displayMetrics.density
            if (activity.hasCustomTitle()) {
                activity.updateCustomTitle()
            } else {
                activity.binding.expandedTitleLayout.visibility = View.VISIBLE
                activity.binding.expandedTitleLayout.alpha = 1.0f
            }
            activity.binding.expandedHeader.visibility = View.VISIBLE
            if (!activity.isActionViewHidden() && !activity.isActionViewSuppressed()) {
                activity.binding.expandedActionView.visibility = View.VISIBLE
            }
            activity.binding.firstToolbarIcon.clearColorFilter()
            activity.binding.secondToolbarIcon.clearColorFilter()
            activity.setCollapsing(false)
        }
    }
}
