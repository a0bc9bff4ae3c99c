/*
 * Pages a fixed list of privilege entries in a ViewPager, inflating one item view per position and
 * filling it from the matching triple. The inflated view is itself the page key, so the identity
 * check and removal both work on it directly.
 */
package com.torletor.module_minecenter.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.torletor.module_minecenter.MineCenterResources

class MiddleAgeLovePrivilegePagerAdapter(
        private val items: List<Triple<String, String, Int>>,
        private val activity: VipCenterActivity
) : PagerAdapter() {

    override fun getCount() = items.size

    /**
     * The keys returned by instantiateItem are the page views, so reference equality is enough.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(activity).inflate(
                MineCenterResources.MinecenterResourceIdsMain.privilegePageItem, container, false)
        // The triple holds the title, the description and the drawable resource id, in that order.
        val (title, desc, iconRes) = items[position]
        view.findViewById<TextView>(MineCenterResources.Id.privilegeTitle).text = title
        view.findViewById<TextView>(MineCenterResources.Id.privilegeDesc).text = desc
        view.findViewById<ImageView>(MineCenterResources.Id.privilegeIcon).setImageResource(iconRes)
        // The view was inflated with attachToRoot false, so it must be added to the container here
        // before it is returned.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
