/*
 * Binds the middle-age home recommendation list, where view types 1 and 2 are user cards sharing
 * one layout and type 12 rows are an offline divider. For each card, convert fills the avatar,
 * name, info line and badges. It then chooses between the private-message icon and the accost
 * button, and plays a hello Lottie animation on every sixth position unless the list is scrolling.
 * A scroll listener added on attach keeps isScrolling current. bindAlbums fills a nested
 * horizontal RecyclerView whose item views come from one pool shared by all cards.
 */
package com.torletor.module_main.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torletor.lib_common.commonui.utils.AccostStateManager
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils
import com.torletor.lib_common.commonui.utils.setImageRoundedWithPlaceholder
import com.torletor.lib_http.bean.HomeRecommendBean
import com.torletor.module_main.R
import com.torvavio.lib_middle.adapter.ChatCardItemImgAdapter
import unnamed.Navigator
import unnamed.CityRanker

/**
 * When hideAlbums is true, every card's album strip is hidden and every card is treated as already
 * accosted; onChatClick receives the tapped item and its adapter position at click time.
 */
class MiddleAgeLoveHomeRecommendAdapter(
    list: MutableList<HomeRecommendBean.RecommendListBean>,
    private val hideAlbums: Boolean = false,
    private val onChatClick: (HomeRecommendBean.RecommendListBean, Int) -> Unit,
) : BaseMultiItemQuickAdapter<HomeRecommendBean.RecommendListBean, BaseViewHolder>(list) {

    companion object {
        private const val ITEM_TYPE_ALBUM = 2
        private const val ACCOST_INTERVAL = 6
        private const val HELLO_ANIMATION_PATH = "middle_age_love/ani_eld_hello_click_02.json"
        private const val IMAGE_FOLDER_PATH = "middle_age_love/image/"
    }

    /**
     * One pool is given to every nested album RecyclerView, so album item views of view type 0 can
     * move between cards; up to 24 spare views of that type are kept.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool().apply {
        setMaxRecycledViews(0, 24)
    }
    private var cachedBackground: GradientDrawable? = null
    /**
     * True from the first non-idle scroll state until the list is idle again or the adapter is
     * detached; convert reads it before starting the hello animation.
     */
    private var isScrolling = false
    private val scrollListener = object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(
            recyclerView: androidx.recyclerview.widget.RecyclerView,
            newState: Int
        ) {
            isScrolling = newState != androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
        }
    }

    init {
        addItemType(1, R.layout.item_middle_age_love_home_recommend)
        addItemType(ITEM_TYPE_ALBUM, R.layout.item_middle_age_love_home_recommend)
        addItemType(12, R.layout.item_middle_age_love_offline_divider)
        addChildClickViewIds(R.id.ivChatUp)
    }

    // Placeholder background shared by all avatars, created once on first use.
    private fun getPlaceholderBackground(view: View): GradientDrawable {
        return cachedBackground ?: GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.parseColor("#F2F4F7"))
            // Converts 12dp to pixels with the density of the first view that asks; for example,
            // density 3 gives a 36px radius, which later calls then reuse.
            cornerRadius = view.resources.displayMetrics.density * 12f
        }.also { cachedBackground = it }
    }

    override fun onAttachedToRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Removing first keeps the listener registered at most once if the adapter is attached to
        // the same RecyclerView again.
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        // Reset so a later attach does not start with a stale scrolling state that would keep
        // animations from playing.
        isScrolling = false
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun convert(holder: BaseViewHolder, item: HomeRecommendBean.RecommendListBean) {
        // Divider rows return early, so none of the card binding below runs for them; a blank
        // dividerTitle falls back to the fixed title.
        if (item.itemType == 12) {
            holder.setText(
                R.id.tvOfflineDividerTitle,
                item.dividerTitle.ifBlank { "以上当前在线 · 以下为近期活跃推荐" }
            )
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
            return
        }
        val avatarView = holder.getView<ImageView>(R.id.ivMiddleAvatar)
        val avatarUrl = item.avatar.orEmpty()
        // The URL last loaded is kept in a tag keyed by the view's id. The image is reloaded only
        // when a recycled holder brings a different URL or the view has no drawable yet.
        val lastAvatarUrl = avatarView.getTag(R.id.ivMiddleAvatar) as? String
        if (lastAvatarUrl != avatarUrl || avatarView.drawable == null) {
            avatarView.setTag(R.id.ivMiddleAvatar, avatarUrl)
            avatarView.setImageRoundedWithPlaceholder(
                avatarUrl,
                12f,
                getPlaceholderBackground(avatarView)
            )
        }
        val viewOnline = holder.getView<View>(R.id.viewOnline)
        viewOnline.setBackgroundResource(R.drawable.main_home_online_dot)

        holder.setText(R.id.tvMiddleName, item.userName.trim().ifEmpty { "用户" })
        holder.setTextColorRes(
            R.id.tvMiddleName,
            if (item.vip == 1) R.color.color_F52427 else R.color.color_282828
        )
        holder.setText(R.id.tvMiddleInfo, buildInfoText(item))
        holder.setText(R.id.tvMiddleSignature, item.signature)
        // The real-name badge shows only for realType 1 or 2.
        holder.setGone(R.id.ivMiddleReal, item.realType != 1 && item.realType != 2)
        holder.setGone(R.id.ivMiddleVip, item.vip != 1)
        holder.setVisible(R.id.viewOnline, item.online == 1)

        // A card counts as accosted when albums are hidden, when AccostStateManager has a record
        // for this user id, or when toChat == 1. The private-message icon then replaces the static
        // accost button and no animation runs.
        val hasAccosted = hideAlbums ||
            AccostStateManager.hasAccosted(item.id.toString()) || item.toChat == 1
        val animationView = holder.getView<LottieAnimationView>(R.id.lottieMiddleAccost)
        val staticBtn = holder.getView<ImageView>(R.id.ivMiddleAccostStatic)
        holder.setVisible(R.id.ivMiddlePrivateMessage, hasAccosted)
        staticBtn.visibility = if (hasAccosted) View.GONE else View.VISIBLE

        if (hasAccosted) {
            animationView.visibility = View.GONE
            animationView.cancelAnimation()
        } else {
            // Falls back to layoutPosition when the holder has no binding position; a negative
            // result disables the animation below.
            val adapterPosition = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                ?: holder.layoutPosition
            // The hello animation is shown only on every ACCOST_INTERVAL-th item
            val shouldShowAnimation = adapterPosition >= 0 && adapterPosition % ACCOST_INTERVAL == 0
            // With ACCOST_INTERVAL 6, positions 0, 6 and 12 animate, while position 7 hides the
            // animation view.
            if (shouldShowAnimation) {
                animationView.visibility = View.VISIBLE
                // The tag records the file already loaded, so the composition and image folder are
                // set once per view rather than on every bind.
                if (animationView.tag != HELLO_ANIMATION_PATH) {
                    animationView.imageAssetsFolder = IMAGE_FOLDER_PATH
                    animationView.setAnimation(HELLO_ANIMATION_PATH)
                    animationView.tag = HELLO_ANIMATION_PATH
                }
                // The animation repeats twice after its first run, so it plays three times in all.
                animationView.repeatCount = 2
                // Playback is not started while scrolling or while it is already running; a card
                // bound mid-scroll stays on its current frame until it is bound again.
                if (!isScrolling && !animationView.isAnimating) {
                    animationView.playAnimation()
                }
            } else {
                animationView.visibility = View.GONE
                animationView.cancelAnimation()
                // Rewinds to the first frame, so a recycled view that shows the animation later
                // starts from the beginning.
                animationView.progress = 0f
            }
        }

        if (hideAlbums) {
            holder.getView<RecyclerView>(R.id.rvMiddleAlbums).visibility = View.GONE
        } else {
            bindAlbums(holder, item)
        }

        // The card and the avatar both go through handleChatClick; ivChatUp taps are instead
        // reported through the child-click listener registered in init.
        holder.itemView.setOnClickListener { view ->
            handleChatClick(holder, this, item, view)
        }
        avatarView.setOnClickListener { view ->
            handleChatClick(holder, this, item, view)
        }
    }

    private fun bindAlbums(holder: BaseViewHolder, item: HomeRecommendBean.RecommendListBean) {
        val albumText = item.albums.orEmpty()
        val rv = holder.getView<RecyclerView>(R.id.rvMiddleAlbums)

        // A blank album string hides the strip and clears the remembered text, so the next
        // non-blank value is always loaded.
        if (albumText.isBlank()) {
            rv.visibility = View.GONE
            rv.setTag(R.id.rvMiddleAlbums, null)
            return
        }

        // For example, "a.jpg, ,b.jpg" yields ["a.jpg", "b.jpg"], because blank entries are
        // dropped.
        val imgList = albumText.split(',')
            .map { it.trim() }
            .filter { it.isNotEmpty() }

        rv.visibility = if (imgList.isNotEmpty()) View.VISIBLE else View.GONE
        // A string of only commas and spaces is not blank but yields no images, so it is treated
        // like the blank case.
        if (imgList.isEmpty()) {
            rv.setTag(R.id.rvMiddleAlbums, null)
            return
        }

        // Runs only on the first bind of this nested RecyclerView; recycled cards keep their
        // horizontal layout manager, 4-item prefetch and the shared pool.
        if (rv.layoutManager == null) {
            LayoutManagerUtils.setRvLayoutHOR(context, rv)
            (rv.layoutManager as? LinearLayoutManager)?.initialPrefetchItemCount = 4
            rv.setRecycledViewPool(recycledViewPool)
            rv.isNestedScrollingEnabled = false
            rv.setHasFixedSize(true)
            (rv.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        val adapter = (rv.adapter as? ChatCardItemImgAdapter)
            ?: ChatCardItemImgAdapter(mutableListOf()).also { rv.adapter = it }

        // The tag holds the raw album string last shown, so setList runs only when this card's
        // albums differ from what is already displayed.
        if (rv.getTag(R.id.rvMiddleAlbums) != albumText) {
            rv.setTag(R.id.rvMiddleAlbums, albumText)
            adapter.setList(imgList)
        }

        // The listener is set again on each bind so it captures this item's imgList, and the
        // tapped index becomes the preview's start position.
        adapter.setOnItemClickListener { baseAdapter, view, position ->
            onAlbumItemClick(imgList, baseAdapter, view, position)
        }
    }

    private fun onAlbumItemClick(
        list: List<String>,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        Navigator.openAlbumPreview(list, position)
    }

    /**
     * Joins the non-empty parts with " | " in the order age, city, height, job. For example, age
     * 45, height "170 cm", job "teacher" and no city give "45岁 | 170CM | teacher"; an age of 0 is
     * left out.
     */
    private fun buildInfoText(item: HomeRecommendBean.RecommendListBean): String {
        val infoParts = mutableListOf<String>()
        if (item.age > 0) infoParts.add("${item.age}岁")
        val cityText = CityRanker.resolveCity(item.city, item.province, item.address)
        if (!cityText.isNullOrEmpty()) infoParts.add(cityText.toString())
        val heightText = item.height.trim()
        if (heightText.isNotEmpty()) {
            // Strips a trailing "cm" or "CM" and spaces before appending CM, so "170cm" and "170"
            // both become "170CM"; a height of just "cm" adds nothing.
            val cleanHeight = heightText.removeSuffix("cm").removeSuffix("CM").trim()
            if (cleanHeight.isNotEmpty()) infoParts.add("${cleanHeight}CM")
        }
        val occupationText = item.job.trim()
        if (occupationText.isNotEmpty()) infoParts.add(occupationText)
        return infoParts.joinToString(" | ")
    }

    private fun handleChatClick(
        holder: BaseViewHolder,
        adapter: MiddleAgeLoveHomeRecommendAdapter,
        item: HomeRecommendBean.RecommendListBean,
        view: View
    ) {
        // Clicks that arrive while the holder has no adapter position are dropped; otherwise the
        // position is read at click time, so it stays right after insertions above.
        val pos = holder.bindingAdapterPosition
        if (pos != RecyclerView.NO_POSITION) {
            adapter.onChatClick(item, pos)
        }
    }

}
