/*
 * Binds each banner entry, treated as an image address, into its holder's ImageView through
 * GlideHelper.
 */
package com.torletor.module_chat.view.frag

import com.torletor.lib_common.commonui.utils.GlideHelper
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class ActIconBannerAdapter(list: ArrayList<String>, private val fragment: ChatC2CFragment) :
    BannerImageAdapter<String>(list) {
    override fun onBindView(
        holder: BannerImageHolder,
        data: String,
        position: Int,
        size: Int
    ) {
        // The owning fragment's activity is passed as the load context for every position.
        GlideHelper.load(fragment.activity, data, holder.imageView)
    }
}
