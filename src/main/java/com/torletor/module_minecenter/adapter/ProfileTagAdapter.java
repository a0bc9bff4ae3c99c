/*
 * Renders profile tags as text chips. The tag's border colour type picks the chip's background
 * from four border styles, and every style uses the same text colour resource.
 */
package com.torletor.module_minecenter.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.bean.ProfileTagBean;

import java.util.List;

/**
 * 个人资料标签 Adapter
 */
public final class ProfileTagAdapter extends BaseQuickAdapter<ProfileTagBean, BaseViewHolder> {

    // 边框颜色类型常量
    public static final int BORDER_TYPE_1 = 1;
    /**
     * convert matches values 1 to 4, and each selects the border background with the same number.
     */
    public static final int BORDER_TYPE_2 = 2;
    public static final int BORDER_TYPE_3 = 3;
    public static final int BORDER_TYPE_4 = 4;

    public ProfileTagAdapter(@NonNull List<ProfileTagBean> data) {
        super(MineCenterResources.MinecenterResourceIdsMain.profileTagItemLayout, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, @NonNull ProfileTagBean item) {
        TextView tagText = holder.getView(MineCenterResources.Id.tagText);

        // 设置文字
        tagText.setText(item.getTagText());

        // 设置边框底框颜色和文字颜色
        int colorType = item.getBorderColorType();
        // A type outside 1 to 4 matches no case, so the chip keeps whatever background and text
        // colour it already had, either from the layout or from the item a recycled holder showed
        // before. For example, type 3 gets the third border background, and type 0 changes
        // neither.
        switch (colorType) {
            case BORDER_TYPE_1:
                tagText.setBackgroundResource(MineCenterResources.DrawableIds2.borderBg1);
                // The colour is resolved from the item view's context with a null theme.
                tagText.setTextColor(holder.itemView.getContext().getResources().getColor(MineCenterResources.IdTable.tagTextColor, null));
                break;
            case BORDER_TYPE_2:
                tagText.setBackgroundResource(MineCenterResources.DrawableIds2.borderBg2);
                tagText.setTextColor(holder.itemView.getContext().getResources().getColor(MineCenterResources.IdTable.tagTextColor, null));
                break;
            case BORDER_TYPE_3:
                tagText.setBackgroundResource(MineCenterResources.DrawableIds2.borderBg3);
                tagText.setTextColor(holder.itemView.getContext().getResources().getColor(MineCenterResources.IdTable.tagTextColor, null));
                break;
            case BORDER_TYPE_4:
                tagText.setBackgroundResource(MineCenterResources.DrawableIds2.borderBg4);
                tagText.setTextColor(holder.itemView.getContext().getResources().getColor(MineCenterResources.IdTable.tagTextColor, null));
                break;
        }
    }
}
