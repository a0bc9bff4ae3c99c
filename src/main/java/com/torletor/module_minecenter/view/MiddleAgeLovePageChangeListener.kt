/*
 * Turns a ViewPager page-selection event into a call to a callback with the newly selected
 * position.
 */
package com.torletor.module_minecenter.view

import androidx.viewpager.widget.ViewPager

class MiddleAgeLovePageChangeListener(
    private val onPage: (Int) -> Unit
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        onPage(position)
    }
}
