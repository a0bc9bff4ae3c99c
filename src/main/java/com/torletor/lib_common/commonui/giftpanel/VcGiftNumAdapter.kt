package com.torletor.lib_common.commonui.giftpanel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torletor.lib_common.R
import com.torletor.lib_common.bean.VcGiftNumBean

/**
 * The gift count picker: one row a count, showing the count and its label.
 */
class VcGiftNumAdapter(layoutResId: Int, data: MutableList<VcGiftNumBean>) :
    BaseQuickAdapter<VcGiftNumBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: VcGiftNumBean) {
        holder.setText(R.id.tvGiftNum, item.num)
        holder.setText(R.id.tvGiftNumName, item.name)
    }
}
