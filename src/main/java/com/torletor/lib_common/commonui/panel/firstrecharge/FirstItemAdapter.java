/*
 * Binds FirstAwayPickBean.AwayInfo rows using the layout passed in: each row shows the reward
 * name, and its icon depends on the reward type.
 */
package com.torletor.lib_common.commonui.panel.firstrecharge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.R;

import java.util.List;

public class FirstItemAdapter extends BaseQuickAdapter<FirstAwayPickBean.AwayInfo, BaseViewHolder> {
    public FirstItemAdapter(int layoutResId, @Nullable List<FirstAwayPickBean.AwayInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FirstAwayPickBean.AwayInfo item) {
        holder.setText(R.id.tvAwayName, item.getAwayNameValue());
        // Types 1, 2 and 3 map to the coin, video call card and crown icons, following the legend
        // on AwayInfo.awayType; any other value sets no image.
        switch (item.getAwayTypeValue()) {
            case 1:
                //金币
                holder.setImageResource(R.id.ivAwayIcon, R.mipmap.common_coin_icon);
                break;
            case 2:
                //视频通话卡
                holder.setImageResource(R.id.ivAwayIcon, R.mipmap.res_icon_video_card);
                break;
            case 3:
                //vip天数
                holder.setImageResource(R.id.ivAwayIcon, R.mipmap.res_icon_crown_img);
                break;
        }
    }
}
