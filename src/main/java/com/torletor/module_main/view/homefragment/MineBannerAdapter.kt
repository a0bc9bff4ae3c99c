/*
 * Binds banner items to image holders, center-cropping each view and loading the item's
 * imageSource with Glide under shared request options.
 */
package com.torletor.module_main.view.homefragment

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

internal class MineBannerAdapter(
    private val bannerOptions: RequestOptions,
    data: List<MineFragment.MineActivityBannerItem>
) : BannerImageAdapter<MineFragment.MineActivityBannerItem>(data) {

    override fun onBindView(
        holder: BannerImageHolder,
        data: MineFragment.MineActivityBannerItem,
        position: Int,
        size: Int
    ) {
        holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Loading into the same ImageView replaces its earlier request, so recycled holders don't
        // show stale images.
        Glide.with(holder.itemView)
            .load(data.imageSource)
            .apply(bannerOptions)
            .into(holder.imageView)
    }
}
