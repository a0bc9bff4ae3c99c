/*
 * Shows a list of tag beans as "#"-prefixed labels whose look follows each bean's check flag.
 * selectItem clears every flag, sets the one at the given position and redraws the whole list.
 * convert then paints each row from its flag, and getCheckedItem reports the first flagged bean.
 */
package com.torletor.module_main.adapter.mineadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_http.bean.DynamicTagBean;
import com.torletor.module_main.R;

import java.util.List;

public final class DynamicHtTagAdapter2 extends BaseQuickAdapter<DynamicTagBean, BaseViewHolder> {
    public DynamicHtTagAdapter2(List<DynamicTagBean> dataList) {
        super(R.layout.main_item_dynamic_ht_lay2, dataList);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, DynamicTagBean bean) {
        baseViewHolder.setText(R.id.tvHtItemLay, "#" + bean.getHtDesc());
        // Both branches set colour and background, so a recycled view holder never keeps the look
        // of a previously bound item.
        if (!bean.isCheck()){
            baseViewHolder.setTextColorRes(R.id.tvHtItemLay,R.color.color_969696);
            baseViewHolder.setBackgroundResource(R.id.tvHtItemLay,R.drawable.common_draw_ededed_r5);
        }else {
            baseViewHolder.setTextColorRes(R.id.tvHtItemLay,R.color.color_white);
            baseViewHolder.setBackgroundResource(R.id.tvHtItemLay,R.drawable.common_draw_f6779e_r5);
        }
    }

    /**
     * Scans in list order and returns the first checked bean, or null when none is checked, as
     * before any selectItem call.
     */
    public final DynamicTagBean getCheckedItem(){
        for (DynamicTagBean item:getData()){
            if (item.isCheck()){
                return item;
            }
        }
        return null;
    }

    public final void selectItem(int position){
        for (DynamicTagBean item:getData()){
            item.setCheck(false);
        }
        // A position outside the data throws IndexOutOfBoundsException, after all flags have
        // already been cleared.
        getData().get(position).setCheck(true);
        // A full refresh is used because both the newly checked row and the previously checked row
        // change.
        notifyDataSetChanged();
    }

}
