/*
 * Binds the Ruanxu home recommendation list, where view type 10 uses the featured card layout and
 * every other type uses the grid layout. convert fills the avatar, name, age, info line, signature
 * and real-name badge. It also sets the chat button's label and selected state from whether the
 * user was already accosted. A card tap reports the item and its position through onItemClick, or
 * opens the personal page directly when no position is available.
 */
package com.torletor.module_main.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torletor.lib_common.commonui.utils.AccostStateManager
import com.torletor.lib_common.commonui.utils.commonImageRounded
import com.torletor.lib_http.bean.HomeRecommendBean
import com.torletor.module_main.R
import unnamed.Navigator

class RuanxuHomeRecommendAdapter(
    list: MutableList<HomeRecommendBean.RecommendListBean>,
    private val onItemClick: (HomeRecommendBean.RecommendListBean, Int) -> Unit,
) : BaseMultiItemQuickAdapter<HomeRecommendBean.RecommendListBean, BaseViewHolder>(list) {

    init {
        addItemType(10, R.layout.item_ruanxu_home_recommend_featured)
        addItemType(11, R.layout.item_ruanxu_home_recommend_grid)
        addChildClickViewIds(R.id.ivSoftChat)
    }

    /**
     * The layout is picked from the view type: 10 gets the featured layout, and any other value,
     * including 11, gets the grid layout.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            10 -> createBaseViewHolder(parent, R.layout.item_ruanxu_home_recommend_featured)
            else -> createBaseViewHolder(parent, R.layout.item_ruanxu_home_recommend_grid)
        }
    }

    override fun convert(holder: BaseViewHolder, item: HomeRecommendBean.RecommendListBean) {
        val avatarView = holder.getView<ImageView>(R.id.ivSoftAvatar)
        avatarView.commonImageRounded(
            item.avatar,
            12f
        )

        holder.setVisible(R.id.ivSoftOnline, item.online == 1)
        holder.setText(R.id.tvSoftName, item.userName.trim().ifEmpty { "用户" })
        holder.setTextColor(R.id.tvSoftName, 0xFF0F0B17.toInt())
        // Looked up with findViewById and ?. so that a layout without this view is skipped; an age
        // of zero or below leaves the text empty.
        holder.itemView.findViewById<TextView>(R.id.tvSoftAge)?.text = item.age.takeIf { it > 0 }?.let { "$it\u5C81" }.orEmpty()
        holder.setText(R.id.tvSoftInfo, buildInfoText(item))
        holder.setText(R.id.tvSoftSignature, item.signature.trim())
        holder.itemView.findViewById<TextView>(R.id.tvSoftReal)?.isVisible = item.realType == 1 || item.realType == 2

        // Accosted when AccostStateManager has a record for this id or toChat == 1. The button
        // then shows the first label and is selected; otherwise it shows the second label and is
        // not selected.
        val hasAccosted = AccostStateManager.hasAccosted(item.id.toString()) || item.toChat == 1
        holder.setText(R.id.tvSoftChat, if (hasAccosted) "\u804A\u5929" else "\u8BA4\u8BC6\u4E00\u4E0B")
        holder.itemView.findViewById<View>(R.id.ivSoftChat)?.isSelected = hasAccosted

        holder.itemView.setOnClickListener { view ->
            handleItemClick(holder, this, item, view)
        }
    }

    /**
     * For example, height "165CM" and job "nurse" give "165cm nurse", while an empty height gives
     * just "nurse".
     */
    private fun buildInfoText(item: HomeRecommendBean.RecommendListBean): String {
        return listOfNotNull(
            item.height.trim().removeSuffix("cm").removeSuffix("CM").trim().takeIf { it.isNotEmpty() }?.let { "${it}cm" },
            item.job.trim().takeIf { it.isNotEmpty() }
        ).joinToString(" ")
    }

    private fun handleItemClick(
        holder: BaseViewHolder,
        adapter: RuanxuHomeRecommendAdapter,
        item: HomeRecommendBean.RecommendListBean,
        view: View
    ) {
        val pos = holder.bindingAdapterPosition
        if (pos != RecyclerView.NO_POSITION) {
            adapter.onItemClick(item, pos)
            return
        }
        // Reached only when the holder has no adapter position; the personal page then opens with
        // the user's id, avatar and name.
        Navigator.openPersonalCenterWithPreview(
            uid = item.id.toString(),
            avatar = item.avatar,
            name = item.userName
        )
    }
}
