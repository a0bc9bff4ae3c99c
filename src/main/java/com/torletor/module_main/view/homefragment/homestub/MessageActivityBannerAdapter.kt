/*
 * Binds banner items to image holders by loading each item's imageSource with Glide into a
 * center-cropped view whose corners are rounded by cornerRadius pixels.
 */
package com.torletor.module_main.view.homefragment.homestub

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

// ==================== 适配器 ====================
private class MessageActivityBannerAdapter(
    list: List<ChatMsgFragment.MessageActivityBannerItem>,
    private val cornerRadius: Int
) : BannerImageAdapter<ChatMsgFragment.MessageActivityBannerItem>(list) {

    override fun onBindView(
        holder: BannerImageHolder,
        data: ChatMsgFragment.MessageActivityBannerItem,
        position: Int,
        size: Int
    ) {
        // Set on each bind, so a reused holder also center-crops.
        holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Glide.with(itemView) ties the request to that view's lifecycle, and into(imageView)
        // replaces any earlier load still pending on the same holder.
        Glide.with(holder.itemView)
            .load(data.imageSource)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(cornerRadius)))
            .into(holder.imageView)
    }
}
