/*
 * Binds each recommended user to a video-dating card. It loads the rounded avatar, then either
 * starts a full-screen clip over it through DynamicVideoCardPlayer or resets the video view. Name,
 * the age/job line and the online badge come from the item. The action button's label and colour
 * depend on AccostStateManager and the item's toChat flag. Taps on the action button, video icon
 * and avatar go to the owner's child-click listener, while a tap on the whole card is handled
 * here.
 */
package com.torletor.module_main.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torletor.lib_common.commonui.utils.AccostStateManager
import com.torletor.lib_common.commonui.utils.StringUtil
import com.torletor.lib_common.commonui.utils.commonImageRounded
import com.torletor.lib_common.commonui.widget.FullScreenVideoView
import com.torletor.lib_http.bean.HomeRecommendBean
import com.torletor.module_main.R
import com.torletor.module_main.utils.DynamicVideoCardPlayer
import unnamed.Analytics
import unnamed.Navigator
import unnamed.ClickGuard

class VideoDatingAdapter(list: MutableList<HomeRecommendBean.RecommendListBean>) :
    BaseQuickAdapter<HomeRecommendBean.RecommendListBean, BaseViewHolder>(
        R.layout.frag_lay_home_video_dating_item, list
    ) {

    init {
        // Clicks on these ids go to the child-click listener the owner sets on the adapter;
        // conUserItemLay is not among them and gets its own listener in convert.
        addChildClickViewIds(R.id.tvAccostAction, R.id.ivVideoIcon, R.id.avatarImage)
    }

    override fun convert(holder: BaseViewHolder, item: HomeRecommendBean.RecommendListBean) {
        val coverImage = holder.getView<ImageView>(R.id.avatarImage)
        val videoCover = holder.getView<FullScreenVideoView>(R.id.videoCover)
        coverImage.commonImageRounded(item.avatar, 0f)
        // Trimming makes a whitespace-only URL fail the emptiness check, so that item takes the
        // reset branch.
        val videoUrl = item.videoUrl.trim()
        if (item.isDynamicVideoCard && StringUtil.isNotEmpty(videoUrl)) {
            DynamicVideoCardPlayer.playFullScreenCard(
                context, videoCover, coverImage, videoUrl
            )
        } else {
            // Holders are reused, so non-video items must also pass their views to the player
            // instead of keeping what an earlier item bound.
            DynamicVideoCardPlayer.resetVideoView(videoCover, coverImage)
        }
        holder.setText(R.id.nameText, item.userName)

        // For example, age 25 with job "designer" gives "25岁 | designer", age 0 with an empty job
        // gives "", and an empty result hides the view below.
        val ageJob = when {
            item.age > 0 && StringUtil.isNotEmpty(item.job) -> "${item.age}岁 | ${item.job}"
            item.age > 0 -> "${item.age}岁"
            StringUtil.isNotEmpty(item.job) -> item.job
            else -> ""
        }
        holder.setText(
            R.id.tvUserInfo, ageJob
        )
        holder.setVisible(R.id.tvUserInfo, ageJob.isNotBlank())
        holder.setVisible(
            R.id.llOnlineStatus, item.online == 1
        )

        // Both branches set text and colour because a reused holder may still show the other
        // state.
        if (AccostStateManager.hasAccosted(item.id.toString()) || item.toChat == 1) {
            holder.setText(R.id.tvAccostAction, "去私聊")
            holder.setTextColor(R.id.tvAccostAction, Color.parseColor("#8E55F8"))
        } else {
            holder.setText(R.id.tvAccostAction, "心动Ta")
            holder.setTextColor(R.id.tvAccostAction, Color.parseColor("#FF4AB7"))
        }

        holder.getView<View>(R.id.conUserItemLay).setOnClickListener {
            // Rapid repeat taps are dropped before the event is logged or the profile is opened.
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            Analytics.onEvent("click_Head")
            Navigator.openPersonalCenterWithPreview(
                item.id.toString(),
                item.avatar,
                item.userName
            )
        }
    }
}
