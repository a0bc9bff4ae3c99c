/*
 * Binds each recommended user on the search screen from one layout: a rounded avatar, name, sex
 * icon, online dot and age, plus height and job views that are hidden when empty.
 */
package com.torletor.module_main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torletor.lib_common.commonui.utils.StringUtil
import com.torletor.lib_common.commonui.utils.commonImageRounded
import com.torletor.lib_http.bean.SearchRecommendListBean
import com.torletor.module_main.R

class SearchRecommendAdapter(list: MutableList<SearchRecommendListBean.SearchRecommendBean>) :
    BaseQuickAdapter<SearchRecommendListBean.SearchRecommendBean, BaseViewHolder>(
        R.layout.search_recommend_item,
        list
    ) {

    override fun convert(holder: BaseViewHolder, item: SearchRecommendListBean.SearchRecommendBean) {
        val avatarView = holder.getView<ImageView>(R.id.ivSearchRecommendAvatar)
        avatarView.commonImageRounded(item.avatar, 10f)
        holder.setText(R.id.tvSearchRecommendName, item.userName)
        // sex 0 selects the sex_0 icon; every other value uses sex_1.
        if (item.sex == 0) {
            holder.setImageResource(R.id.tvSearchRecommendSex, R.mipmap.home_icon_sex_0)
        } else {
            holder.setImageResource(R.id.tvSearchRecommendSex, R.mipmap.home_icon_sex_1)
        }

        holder.setVisible(R.id.ivSearchRecommendLine,item.online==1)

        // The age is shown with two leading spaces, and it is shown even when it is 0.
        holder.setText(R.id.tvSearchRecommendAge, "  ${item.age}")

        // Height is shown as given with cm appended. Both branches set visibility because a
        // recycled row may have hidden this view for an earlier user.
        if (StringUtil.isNotEmpty(item.height)) {
            holder.setText(R.id.tvSearchRecommendHeight, "${item.height}cm")
            holder.setGone(R.id.tvSearchRecommendHeight, false)
        } else {
            holder.setGone(R.id.tvSearchRecommendHeight, true)
        }

        // Job follows the same rule: it is shown when not empty and gone otherwise.
        if (StringUtil.isNotEmpty(item.job)) {
            holder.setText(R.id.tvSearchRecommendJob, item.job)
            holder.setGone(R.id.tvSearchRecommendJob, false)
        } else {
            holder.setGone(R.id.tvSearchRecommendJob, true)
        }

    }

}
