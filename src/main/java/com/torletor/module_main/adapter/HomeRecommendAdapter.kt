/*
 * Binds a home recommendation feed that mixes three view types. Type 1 is a user card, type 2 is a
 * user card plus voice signature and album strip, and type 9 is an activity banner carousel. User
 * cards truncate the nickname and show either a still avatar or an autoplaying video cover. They
 * also fill a profile line from buildUserInfo and formatHeight, and set the VIP, verification,
 * online and chat-up states. Head taps pass through ClickGuard and go to the optional
 * clickListener, or open the personal center when no listener was given. Banner rows use the
 * item's banners or build a single week-card banner, and hide the whole row when none apply.
 */
package com.torletor.module_main.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torletor.lib_common.commonui.utils.AccostStateManager
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils
import com.torletor.lib_common.commonui.utils.StringUtil
import com.torletor.lib_common.commonui.utils.VoiceLengthUtils
import com.torletor.lib_common.commonui.utils.commonImageRounded
import com.torletor.lib_common.commonui.utils.commonViewRadius
import com.torletor.lib_http.bean.HomeActivityBannerBean
import com.torletor.lib_http.bean.HomeRecommendBean
import com.torletor.module_main.R
import com.torletor.module_main.utils.DynamicVideoCardPlayer
import com.torvavio.lib_middle.adapter.ChatCardItemImgAdapter
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import unnamed.UserSession
import unnamed.Navigator
import unnamed.Analytics
import unnamed.ClickGuard

/**
 * clickListener receives the tapped item and its adapter position; when it is null, head taps open
 * the personal center instead.
 */
class HomeRecommendAdapter(
    list: MutableList<HomeRecommendBean.RecommendListBean>,
    private val clickListener: ((HomeRecommendBean.RecommendListBean, Int) -> Unit)? = null
) : BaseMultiItemQuickAdapter<HomeRecommendBean.RecommendListBean, BaseViewHolder>(
    list
){
    /**
     * Maps view types 1, 2 and 9 to layouts and registers the listed child views with the base
     * adapter for child-click dispatch.
     */
    init {
        addItemType(1, R.layout.frag_lay_home_new_item)
        addItemType(2, R.layout.frag_lay_home_item2)
        addItemType(9, R.layout.item_mianmian_week_card_banner)
        addChildClickViewIds(R.id.ivChatUp, R.id.ivVideoShow, R.id.ivVoicePlay, R.id.llVoiceSignature,R.id.ivVoiceWave,R.id.tvVoiceDuration)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Type 9 is inflated from its layout directly; every other type goes through the base
        // adapter's registered layouts.
        if (viewType == 9) {
            return createBaseViewHolder(parent, R.layout.item_mianmian_week_card_banner)
        }
        return super.onCreateDefViewHolder(parent, viewType)
    }

    override fun convert(holder: BaseViewHolder, item: HomeRecommendBean.RecommendListBean) {
        // Type 2 runs bindUserItem and then bindVoiceAndAlbums, so its voice section is set twice
        // by the same rules. Types other than 1, 2 and 9 bind nothing.
        when (holder.itemViewType) {
            2 -> {
                bindUserItem(holder, item)
                bindVoiceAndAlbums(holder, item)
            }

            1 -> bindUserItem(holder, item)
            9 -> bindActivityBanner(holder, item)
        }
    }

    /**
     * Fills the voice or signature area and the horizontal album strip for type 2 rows.
     */
    fun bindVoiceAndAlbums(holder: BaseViewHolder, item: HomeRecommendBean.RecommendListBean) {
        // Without a voice clip, the text signature takes the place of the voice block; with one,
        // the duration, play icon and wave are shown.
        if (!StringUtil.isNotEmpty(item.voice)){
            holder.setVisible(R.id.llVoiceSignature, false)
            holder.setVisible(R.id.tvUserDesc, true)
            holder.setText(R.id.tvUserDesc, item.signature)
        }else {
            holder.setVisible(R.id.llVoiceSignature, true)
            holder.setVisible(R.id.tvUserDesc, false)
            holder.setText(R.id.tvVoiceDuration, VoiceLengthUtils.INSTANCE.format(item.voiceLength))
            holder.setImageResource(R.id.ivVoicePlay, R.mipmap.yuyingbf)
            holder.setVisible(R.id.ivVoiceWave, true)
        }
        // The lazy value is local to this call, so the first use on the adapter assignment creates
        // a new ChatCardItemImgAdapter on each bind.
        val imgAdapter by lazy { createImgAdapter() }
        LayoutManagerUtils.setRvLayoutHOR(context, holder.getView(R.id.imgRecyclerview))
        holder.getView<RecyclerView>(R.id.imgRecyclerview).let { recyclerView ->
            recyclerView.setHasFixedSize(true)

            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            recyclerView.adapter = imgAdapter
        }
        // albums is a comma-separated string. "a.jpg,b.jpg" gives two entries, and the tapped
        // index is passed to the preview. A string with no comma gives a one-element list.
        val imgList=item.albums.split(",")
        imgAdapter.setList(imgList)
        imgAdapter.setOnItemClickListener { adapter, view, position ->
            onImageClick(imgList, adapter, view, position)
        }
    }

    /**
     * Binds everything shared by type 1 and type 2 rows: name, avatar or video, profile line,
     * badges, chat-up state and head taps.
     */
    fun bindUserItem(holder: BaseViewHolder, item: HomeRecommendBean.RecommendListBean) {
        val nicknameText = item.userName
        // Caps the name at six code points. An eight-character name shows its first six.
        holder.setText(R.id.nameText, truncateCodePoints(nicknameText, 6))
        val avatarImageView = holder.getView<ImageView>(R.id.avatarImage)
        // Read as nullable, so a layout without avatarVideoCover falls back to the still avatar
        // alone.
        val avatarVideoCoverView = holder.itemView.findViewById<PlayerView>(R.id.avatarVideoCover)
        avatarImageView.commonImageRounded(
            item.avatar,
            6f
        )
        val videoUrl = item.videoUrl.trim()
        // All three conditions must hold: the session allows video, the item is marked as a
        // dynamic video card, and the trimmed URL is not empty.
        val shouldShowDynamicVideo = UserSession.isVideoEnabled() &&
            item.isDynamicVideoCard &&
                StringUtil.isNotEmpty(videoUrl)
        if (shouldShowDynamicVideo && avatarVideoCoverView != null) {
            DynamicVideoCardPlayer.playCard(context, avatarVideoCoverView, avatarImageView, videoUrl)
        } else avatarVideoCoverView?.let { DynamicVideoCardPlayer.resetPlayerView(it, avatarImageView) }

        bindUserParams(holder, item)

        if (!StringUtil.isNotEmpty(item.voice)){
            holder.setVisible(R.id.llVoiceSignature, false)
            holder.setVisible(R.id.tvUserDesc, true)
            holder.setText(R.id.tvUserDesc, item.signature)
        }else {
            holder.setVisible(R.id.llVoiceSignature, true)
            holder.setVisible(R.id.tvUserDesc, false)
            holder.setText(R.id.tvVoiceDuration, VoiceLengthUtils.INSTANCE.format(item.voiceLength))
            holder.setImageResource(R.id.ivVoicePlay, R.mipmap.yuyingbf)
            holder.setVisible(R.id.ivVoiceWave, true)
        }
        // VIP rows show the VIP icon and color the name color_F52427; all other rows hide the icon
        // and use color_282828.
        if (item.vip==1){
            holder.setGone(R.id.ivVipIcon, false)
            holder.setTextColorRes(R.id.nameText, R.color.color_F52427)
        }
        else{
            holder.setGone(R.id.ivVipIcon, true)
            holder.setTextColorRes(R.id.nameText, R.color.color_282828)
        }
        // ivRenameIcon shows for realType 1 or 2, and ivSmIcon only for 2. realType 1 shows only
        // the first icon; 0 shows neither.
        holder.setGone(R.id.ivRenameIcon, !(item.realType == 1||item.realType==2))
        holder.setGone(R.id.ivSmIcon, item.realType != 2)
        holder.getView<View>(R.id.viewOnline).commonViewRadius(10)
        holder.setVisible(R.id.viewOnline, item.online == 1)
        // The row counts as chatted if the local AccostStateManager has this user id or the server
        // sent toChat equal to 1.
        if (AccostStateManager.hasAccosted(item.id.toString()) || item.toChat==1) {
            holder.setBackgroundResource(R.id.ivChatUp, R.mipmap.res_icon_chat_up_img)
        } else {
            holder.setBackgroundResource(R.id.ivChatUp, R.mipmap.res_icon_unchat_up_img)
        }
        // ivVideoShow appears only when session video is off and the item has a video URL, so it
        // never shows alongside the autoplaying cover.
        holder.setVisible(R.id.ivVideoShow, !UserSession.isVideoEnabled() && StringUtil.isNotEmpty(item.videoUrl))
        // One handler is shared by the card, the avatar and the video cover, so all three behave
        // the same and share the fast-click guard.
        val onHeadClick={
            if (!ClickGuard.isFastClick()){
                Analytics.trackEvent("click_Head")
                // bindingAdapterPosition can be NO_POSITION while the list is changing. In that
                // case the listener is skipped and the personal center opens directly.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // The run block executes only when clickListener is null, because invoking a
                    // non-null listener returns Unit rather than null.
                    clickListener?.invoke(item, position) ?: run {
                        Navigator.openPersonalCenterWithPreview(
                            item.id.toString(),
                            item.avatar,
                            item.userName
                        )
                    }
                } else {
                    Navigator.openPersonalCenterWithPreview(item.id.toString(),item.avatar,item.userName)
                }
            }
        }
        holder.getView<ConstraintLayout>(R.id.conUserItemLay).setOnClickListener {_ ->
            onHeadClick()
        }
        avatarImageView.setOnClickListener {
            onHeadClick()
        }
        avatarVideoCoverView?.setOnClickListener {
            onHeadClick()
        }
    }


    /**
     * Binds a type 9 row as an image carousel whose taps open each banner's pageUrl.
     */
    fun bindActivityBanner(holder: BaseViewHolder, item: HomeRecommendBean.RecommendListBean) {
        val bannerView =
            holder.getView<Banner<HomeActivityBannerBean, BannerImageAdapter<HomeActivityBannerBean>>>(
                R.id.activityBanner
            )
        // When the item has no banners and weekCardState is 1, a single week_card banner is built
        // with an empty bannerUrl and the session's week-card URL as its page.
        val banners = item.activityBanners.takeIf { it.isNotEmpty() } ?: run {
            if (UserSession.weekCardState() == 1) {
                arrayListOf(
                    HomeActivityBannerBean(
                        "week_card",
                        "",
                        UserSession.weekCardUrl()
                    )
                )
            } else {
                arrayListOf()
            }
        }
        if (banners.isEmpty()) {
            // The row is hidden and the method returns early, so no adapter or lifecycle observer
            // is attached for an empty banner list.
            holder.itemView.visibility = View.GONE
            return
        } else {
            holder.itemView.visibility = View.VISIBLE
        }

        // The radius is read as pixels so Glide's RoundedCorners uses the same size on every
        // screen density.
        val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.dp_12)
        // Each bind installs a new image adapter over the current list, sets a 3000 ms loop, and
        // sets a tap listener that reads the same list.
        bannerView.setAdapter(object : BannerImageAdapter<HomeActivityBannerBean>(banners) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: HomeActivityBannerBean,
                position: Int,
                size: Int
            ) {
                // A week_card banner with a blank bannerUrl loads the bundled week_card_banner
                // drawable; any other banner loads its bannerUrl.
                val imageRes = if (data.bannerUrl.isNullOrBlank() && data.type == "week_card") {
                    com.torletor.lib_resources.R.drawable.week_card_banner
                } else {
                    data.bannerUrl
                }
                Glide.with(holder.itemView)
                    .load(imageRes)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(cornerRadius)))
                    .into(holder.imageView)
            }
        }).setLoopTime(3000L).setOnBannerListener { _, position ->
            banners.getOrNull(position)?.pageUrl?.takeIf { it.isNotBlank() }?.let {
                // A page opens only when the tapped banner has a non-blank pageUrl.
                Navigator.openWeekCard(it)
            }
        }
        (context as? LifecycleOwner)?.let { owner ->
            if (bannerView.tag !== owner) {
                // The view's tag remembers which owner it is already observing, so rebinding under
                // the same owner does not add the observer again.
                bannerView.addBannerLifecycleObserver(owner)
                bannerView.tag = owner
            }
        }
    }

    /**
     * Counts Unicode code points, so a surrogate-pair character is never split. Blank input or a
     * non-positive limit returns "". If the code-point calls throw, it falls back to a plain
     * character cut.
     */
    fun truncateCodePoints(raw: String?, maxCodePoints: Int): String {
        val text = raw.orEmpty().trim()
        if (text.isEmpty() || maxCodePoints <= 0) return ""
        return runCatching {
            val totalCodePoints = text.codePointCount(0, text.length)
            if (totalCodePoints <= maxCodePoints) {
                text
            } else {
                text.take(text.offsetByCodePoints(0, maxCodePoints))
            }
        }.getOrElse {
            if (text.length <= maxCodePoints) text else text.take(maxCodePoints)
        }
    }

    /**
     * Joins the available parts with " | ". Age 25, height "170" and job "Designer" give "25岁 |
     * 170CM | Designer"; age 0 and an empty height give "Designer".
     */
    fun buildUserInfo(item: HomeRecommendBean.RecommendListBean): String {
        val infoList = ArrayList<String>(3)
        if (item.age > 0) {
            infoList.add(item.age.toString() + "岁")
        }
        formatHeight(item.height).let { height ->
            if (height.isNotEmpty()) {
                infoList.add(height)
            }
        }
        if (StringUtil.isNotEmpty(item.job)) {
            infoList.add(item.job)
        }
        return infoList.joinToString(separator = " | ")
    }

    /**
     * Removes a trailing "cm" or "CM" and adds "CM" back. "170cm" and "170 cm" both become
     * "170CM"; "cm" alone or a blank value gives "".
     */
    fun formatHeight(raw: String?): String {
        val trimmed = raw.orEmpty().trim()
        if (trimmed.isEmpty()) return ""
        val numberPart = trimmed.removeSuffix("cm").removeSuffix("CM").trim()
        if (numberPart.isEmpty()) return ""
        return numberPart + "CM"
    }

    /**
     * Every view is looked up as nullable so layouts that lack some of them still bind. llUserParm
     * is always hidden, while the separate age, height and job views are still filled in.
     */
    fun bindUserParams(holder: BaseViewHolder, item: HomeRecommendBean.RecommendListBean) {
        val infoText = buildUserInfo(item)
        val infoView = holder.itemView.findViewById<TextView?>(R.id.tvUserInfo)
        infoView?.apply {
            text = infoText
            visibility = if (infoText.isNotEmpty()) View.VISIBLE else View.GONE
        }

        val paramsContainer = holder.itemView.findViewById<View?>(R.id.llUserParm)
        paramsContainer?.visibility = View.GONE

        val ageView = holder.itemView.findViewById<TextView?>(R.id.tvAgeStr)
        ageView?.apply {
            if (item.age > 0) {
                // Age is shown with a " · " prefix, for example " · 25", so it reads as a
                // continuation of the text next to it.
                text = " · " + item.age
                visibility = View.VISIBLE
            } else {
                text = ""
                visibility = View.GONE
            }
        }
        val heightView = holder.itemView.findViewById<TextView?>(R.id.tvHeightStr)
        heightView?.apply {
            val heightText = formatHeight(item.height)
            text = heightText
            visibility = if (heightText.isNotEmpty()) View.VISIBLE else View.GONE
        }
        val jobView = holder.itemView.findViewById<TextView?>(R.id.tvJobStr)
        jobView?.apply {
            text = item.job
            visibility = if (StringUtil.isNotEmpty(item.job)) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /**
         * Opens the image preview for the whole album list, starting at the tapped position.
         */
        private fun onImageClick(list: List<String>, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            Navigator.openImagePreview(list, position)
        }

        private fun createImgAdapter(): ChatCardItemImgAdapter {
            return ChatCardItemImgAdapter(arrayListOf())
        }
    }
}
