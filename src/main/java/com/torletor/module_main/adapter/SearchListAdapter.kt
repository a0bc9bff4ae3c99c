/*
 * Binds each search result row from one layout: a rounded avatar, a name coloured by VIP status,
 * the user number and a sex icon. Taps on the avatar and the message icon are reported through the
 * adapter's child-click listener.
 */
package com.torletor.module_main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torletor.lib_common.commonui.utils.commonImageRounded
import com.torletor.lib_http.bean.SearchListBean
import com.torletor.module_main.R

class SearchListAdapter(list: MutableList<SearchListBean.SearchInfoBean>) :
    BaseQuickAdapter<SearchListBean.SearchInfoBean, BaseViewHolder>(
        R.layout.search_result_item,
        list
    ) {

    init {
        addChildClickViewIds(R.id.iv_search_avatar)
        addChildClickViewIds(R.id.iv_search_message)
    }

    override fun convert(holder: BaseViewHolder, item: SearchListBean.SearchInfoBean) {
        val search_avatar = holder.getView<ImageView>(R.id.iv_search_avatar)
        search_avatar.commonImageRounded(item.avatar, 10f)

        //昵称
        holder.setText(R.id.tv_search_name, item.userName)
        // vip == 1 gets the red name colour; both branches set a colour so a recycled row never
        // keeps the previous user's colour.
        if (item.vip == 1) {
            holder.setTextColorRes(R.id.tv_search_name, R.color.color_F52427)
        } else {
            holder.setTextColorRes(R.id.tv_search_name, R.color.color_282828)
        }

        //id
        holder.setText(R.id.iv_search_id, item.userNumber)

        //性别
        if (item.sex == 0) {
            holder.setImageResource(R.id.iv_search_sex, R.mipmap.home_icon_sex_0)
        } else {
            // Any sex value other than 0 reaches this branch, so unknown values show the same icon
            // as 1.
            holder.setImageResource(R.id.iv_search_sex, R.mipmap.home_icon_sex_1)
        }
    }

}
