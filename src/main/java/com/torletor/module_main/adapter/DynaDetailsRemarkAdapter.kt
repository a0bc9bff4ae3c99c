/*
 * Binds one comment row on a detail page. Each row shows the commenter's avatar, name, sex and age
 * tag, formatted time, owner badge and text. Up to three child replies are shown in a nested
 * RecyclerView backed by DynaRemarkItemAdapter, plus a "view more replies" link once three or more
 * replies exist. Taps are passed out through two nullable listener fields, which callers set
 * directly or through the two setters. Before a child tap is passed on, the child is stamped with
 * its parent's commentId. Holders are recycled, so every branch of convert resets the visibility
 * and click listener of each view it touches.
 */
package com.torletor.module_main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils
import com.torletor.lib_common.commonui.utils.commonImageRounded
import com.torletor.lib_http.bean.RemarkBean
import com.torletor.module_main.R
import unnamed.MediaUtils

/**
 * Single-layout adapter. It reuses each row's nested reply adapter instead of creating a new one
 * on every bind.
 */
class DynaDetailsRemarkAdapter(list: MutableList<RemarkBean>) :
    BaseQuickAdapter<RemarkBean, BaseViewHolder>(R.layout.main_item_remark_lay1, list) {

    // 评论item点击回调
    var remarkClickListener: RemarkClickListener? = null

    // 子评论点击回调
    var childClickListener: ChildClickListener? = null

    // 查看更多回复点击
    interface RemarkClickListener {
        /**
         * Receives the whole parent RemarkBean, not a reply, when the "view more replies" link is
         * tapped.
         */
        fun onRemarkClick(remarkBean: RemarkBean)
    }

    fun interface ChildClickListener {
        /**
         * Declared as a fun interface so a Kotlin lambda can be passed to setOnChildClickListener.
         */
        fun onChildClick(childBean: RemarkBean.RemarkChildBean)
    }
    override fun convert(holder: BaseViewHolder, item: RemarkBean) {
        val childRecyclerView = holder.getView<RecyclerView>(R.id.remarkRecyclerView)
        // A null childList is treated the same as an empty one, so the reply list and the link are
        // both hidden.
        val childList = item.childList ?: emptyList()
        if (childList.isEmpty()) {
            childRecyclerView.visibility = View.GONE
            holder.setGone(R.id.tvRemarkNum,true)
            // The listener is cleared because a recycled holder could still carry a listener bound
            // to an earlier item.
            holder.getView<TextView>(R.id.tvRemarkNum).setOnClickListener(null)
        } else {
            childRecyclerView.visibility = View.VISIBLE
            // The link is hidden below three replies. With two replies it is gone; with three it
            // shows, even though all three replies are listed.
            holder.setGone(R.id.tvRemarkNum,childList.size <3)
            if (childList.size >= 3) {
                holder.setText(R.id.tvRemarkNum,"查看更多回复 >")
                holder.getView<TextView>(R.id.tvRemarkNum).setOnClickListener {
                    remarkClickListener?.onRemarkClick(item)
                }
            } else {
                holder.getView<TextView>(R.id.tvRemarkNum).setOnClickListener(null)
            }
            // The layout manager is set only once per RecyclerView, so a recycled row keeps the
            // one it already has.
            if (childRecyclerView.layoutManager == null) {
                LayoutManagerUtils.setRvLayoutVer(context, childRecyclerView)
            }
            val limitedChildList =
                if (childList.size > 3) ArrayList(childList.subList(0, 3)) else ArrayList(childList)
            // A nested adapter already attached to a recycled view is refilled with setList;
            // otherwise a new one is created and attached.
            val childAdapter = (childRecyclerView.adapter as? DynaRemarkItemAdapter)
                ?.also { it.setList(limitedChildList) }
                ?: DynaRemarkItemAdapter(limitedChildList).also {
                    childRecyclerView.adapter = it
                }
            // 设置子评论Item 点击
            childAdapter.setOnItemClickListener { _, _, position ->
                childAdapter.data.getOrNull(position)?.let {
                    // Changes the child bean in place so the callback can tell which parent
                    // comment the tapped reply belongs to.
                    it.commentId = item.commentId
                    childClickListener?.onChildClick(it)
                }
            }
        }
        holder.getView<ImageView>(R.id.avatarImage).commonImageRounded(item.avatar,8f)
        holder.setText(R.id.tvUserName, item.userName)
        val ivSexIcon = holder.getView<ImageView>(R.id.ivSexIcon)
        val tvAge = holder.getView<TextView>(R.id.tvAge)
        val tvCommentTime = holder.getView<TextView>(R.id.tvCommentTime)
        // The tag needs a positive age and a sex of 0 or 1. For example, age 23 with sex 2 hides
        // both the icon and the age.
        val showAgeTag = item.age > 0 && (item.sex == 0 || item.sex == 1)
        if (showAgeTag) {
            ivSexIcon.visibility = View.VISIBLE
            tvAge.visibility = View.VISIBLE
            tvAge.text = item.age.toString()
            // Sex 0 uses home_icon_sex_0 with color_F4799F; sex 1 uses home_icon_sex_1 with
            // color_2A7DFF.
            if (item.sex == 0) {
                ivSexIcon.setImageResource(R.mipmap.home_icon_sex_0)
                tvAge.setTextColor(context.resources.getColor(R.color.color_F4799F))
            } else {
                ivSexIcon.setImageResource(R.mipmap.home_icon_sex_1)
                tvAge.setTextColor(context.resources.getColor(R.color.color_2A7DFF))
            }
        } else {
            ivSexIcon.visibility = View.GONE
            tvAge.visibility = View.GONE
        }

        val commentTimeText = formatCreateTime(item.createTimestamp)
        // An empty result from formatCreateTime hides the time view instead of showing blank text.
        if (commentTimeText.isNotEmpty()) {
            tvCommentTime.visibility = View.VISIBLE
            tvCommentTime.text = commentTimeText
        } else {
            tvCommentTime.visibility = View.GONE
        }
        // The owner badge is visible only when author equals 1.
        holder.setGone(R.id.tvOwner,item.author!=1)
        holder.setText(R.id.tvRemarkDesc, item.content)



        // Tapping the avatar does nothing in this list; clearing the listener removes any one left
        // by a previous binding.
        holder.getView<ImageView>(R.id.avatarImage)
            .setOnClickListener(null)
    }

    /**
     * Passes the timestamp unchanged to MediaUtils.formatTime.
     */
    fun formatCreateTime(createTimestamp: Long): String {
        return MediaUtils.formatTime(createTimestamp)
    }

    /**
     * Same effect as assigning childClickListener directly.
     */
    fun setOnChildClickListener(listener: ChildClickListener) {
        childClickListener = listener
    }

    /**
     * Same effect as assigning remarkClickListener directly.
     */
    fun setOnRemarkClickListener(listener: RemarkClickListener) {
        remarkClickListener = listener
    }
}
