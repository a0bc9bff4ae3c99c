/*
 * Drives a vertical pager in which each page shows one VideoShowUser. onBindViewHolder fills a
 * page and sends its head, chat and call taps to the constructor callbacks, and the host reports
 * page changes through onPageSelected. playingPosition records which page owns the single player,
 * and every bind compares against it. A price is fetched through loadPrice, copied into the user
 * object by applyPrice, and shown once notifyItemChanged rebinds that page. The mute flag and the
 * bottom inset apply to the whole adapter and are re-applied on each bind. release belongs at the
 * end, since it drops the player.
 */
package com.torletor.module_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.net.Uri
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.torletor.lib_common.commonui.utils.audio.ExoPlayerManger
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.torletor.lib_common.commonui.utils.GlideHelper
import com.torletor.lib_http.bean.RtcChatPriceBean
import com.torletor.module_main.R
import com.torletor.module_main.bean.VideoShowUser
import com.torletor.module_main.databinding.MainItemVideoShowPageBinding

/**
 * 视频介绍竖向翻页：每页一位用户（视频/封面、资料、私聊、静音、视频通话与价格）。
 * 只有选中的一页播放，所有页共用一个播放器；价格在页被选中时按需加载并写回用户。
 */
class VideoShowPagerAdapter(
    private val context: Context,
    private val users: List<VideoShowUser>,
    private val onCall: (VideoShowUser) -> Unit,
    private val onChat: (VideoShowUser) -> Unit,
    private val onHead: (VideoShowUser) -> Unit,
    private val loadPrice: (VideoShowUser, (RtcChatPriceBean) -> Unit) -> Unit,
) : RecyclerView.Adapter<VideoShowPagerAdapter.PageHolder>() {

    class PageHolder(val binding: MainItemVideoShowPageBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Created on the first selected page that has a video, then reused; null before that and after
     * release.
     */
    private var player: ExoPlayer? = null
    /**
     * Index of the page that owns the player, or NO_POSITION before any selection and after
     * release.
     */
    private var playingPosition = RecyclerView.NO_POSITION
    /**
     * Shared by all pages: a tap on one page mutes the single player, and other pages show the new
     * state when they are next bound.
     */
    private var muted = false

    /** Bottom system-bar inset; the overlay keeps clear of it. */
    var insetsBottom = 0
        set(value) {
            // Equal values return early, so repeated inset callbacks do not rebind every page.
            if (field == value) return
            field = value
            // The rebind is what applies the value: onBindViewHolder sets it as the overlay's
            // bottom padding.
            notifyItemRangeChanged(0, itemCount)
        }

    /** VideoShowActivity's name for setting insetsBottom. */
    fun configureInsets(bottom: Int) {
        insetsBottom = bottom
    }

    override fun getItemCount(): Int = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(MainItemVideoShowPageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val user = users[position]
        val b = holder.binding
        GlideHelper.load(context, user.avatar, b.ivVideoCover)
        GlideHelper.load(context, user.avatar, b.ivUserAvatar)
        b.ivVideoCover.visibility = View.VISIBLE
        b.tvUserName.text = user.userName
        // Keeps only the non-blank parts and joins them with " | ": age 25, height "170cm" and a
        // blank job give "25岁 | 170cm"; an age of 0 or less drops the age part.
        b.tvUserDetail.text = listOf(if (user.age > 0) "${user.age}岁" else "", user.height, user.job)
            .filter { it.isNotBlank() }.joinToString(" | ")
        b.tvUserSignature.text = user.signature
        b.tvUserSignature.visibility = if (user.signature.isBlank()) View.GONE else View.VISIBLE
        b.tvChatAction.text = "私信"
        bindMute(b)
        bindPrice(b, user)
        b.clOverlay.setPadding(b.clOverlay.paddingLeft, b.clOverlay.paddingTop, b.clOverlay.paddingRight, insetsBottom)
        b.ivUserAvatar.setOnClickListener { onHead(user) }
        b.llChatAction.setOnClickListener { onChat(user) }
        b.llVideoCall.setOnClickListener { onCall(user) }
        // Flips the adapter-wide flag, sets the player volume to 0 or 1, and refreshes only this
        // page's mute button.
        b.llMuteAction.setOnClickListener {
            muted = !muted
            player?.volume = if (muted) 0f else 1f
            bindMute(b)
        }
        // A recycled holder keeps no player view of another page.
        b.pvVideoShow.player = if (position == playingPosition && user.videoUrl.isNotBlank()) player else null
    }

    private fun bindMute(b: MainItemVideoShowPageBinding) {
        b.ivMuteAction.setImageResource(if (muted) R.mipmap.spspjy else R.mipmap.spyy)
        b.tvMuteAction.text = if (muted) "已静音" else "静音"
    }

    /** Until the price is known the button only says what it does; a discount shows its badge. */
    private fun bindPrice(b: MainItemVideoShowPageBinding, user: VideoShowUser) {
        b.tvCallTitle.text = "视频通话"
        // Empty text before priceResolved, which the next line hides; after it, a price of 12.0
        // shows as "12金币/分钟".
        b.tvCallPrice.text = if (!user.priceResolved) "" else "${formatPrice(user.videoPrice)}金币/分钟"
        b.tvCallPrice.visibility = if (b.tvCallPrice.text.isEmpty()) View.GONE else View.VISIBLE
        // Either discount flag shows the badge, with discountRemark as its text or "限时特惠" when the
        // remark is blank; with neither flag the badge is empty and hidden.
        val badge = if (user.limitedDiscount || user.firstMinuteDiscount) user.discountRemark.ifBlank { "限时特惠" } else ""
        b.tvDiscountBadge.text = badge
        b.tvDiscountBadge.visibility = if (badge.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun formatPrice(price: Double): String =
        if (price == Math.floor(price)) price.toLong().toString() else price.toString()

    /** Plays the page at position (others stop) and loads its price once. */
    fun onPageSelected(pager: ViewPager2, position: Int) {
        // Positions outside the list are ignored, so an empty list changes nothing.
        if (position !in users.indices) return
        val user = users[position]
        // Null when the page is not laid out yet; playingPosition is set first, so the later bind
        // attaches the player.
        val holder = holderAt(pager, position)
        playingPosition = position
        if (user.videoUrl.isNotBlank()) {
            // Built once and reused for every page; REPEAT_MODE_ONE loops the current video.
            val p = player ?: ExoPlayerManger.createPlayer().also {
                it.repeatMode = Player.REPEAT_MODE_ONE
                player = it
            }
            // Re-applied because the mute flag may have changed while another page was playing.
            p.volume = if (muted) 0f else 1f
            // Replacing the media source drops the previous page's video before the new one is
            // prepared and started.
            p.setMediaSource(ExoPlayerManger.getCacheMediaSource(Uri.parse(user.videoUrl)))
            p.prepare()
            p.playWhenReady = true
            holder?.binding?.pvVideoShow?.player = p
        } else {
            // A page without a video stops the shared player rather than leave the previous page's
            // video running.
            player?.stop()
        }
        // Users already resolved skip loading; the answer is written into the user object, so
        // later binds and selections reuse it.
        if (!user.priceResolved) {
            loadPrice(user) { bean ->
                applyPrice(user, bean)
                // Looks the user up again instead of reusing position, and refreshes nothing when
                // the user is no longer in the list.
                val index = users.indexOf(user)
                if (index >= 0) notifyItemChanged(index)
            }
        }
    }

    private fun holderAt(pager: ViewPager2, position: Int): PageHolder? =
        ((pager.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(position)) as? PageHolder

    private fun applyPrice(user: VideoShowUser, bean: RtcChatPriceBean) {
        user.videoPrice = bean.price
        user.originalVideoPrice = bean.originalPrice
        user.baseVideoPrice = bean.basePrice
        user.limitedDiscount = bean.limitedDiscount
        user.firstMinuteDiscount = bean.firstMinuteDiscount
        user.discountRemark = bean.discountRemark
        user.canAffordCall = bean.canAfford
        // Set last; bindPrice and onPageSelected both read this flag to tell whether the price is
        // known.
        user.priceResolved = true
    }

    fun pausePlayback() {
        // Keeps the player and its media; only release frees them.
        player?.pause()
    }

    fun release() {
        player?.release()
        // With both cleared, later binds attach no player and the next onPageSelected builds a new
        // one.
        player = null
        playingPosition = RecyclerView.NO_POSITION
    }
}
