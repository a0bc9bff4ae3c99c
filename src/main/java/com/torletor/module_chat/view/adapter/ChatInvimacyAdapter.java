/*
 * Fills intimacy level rows with each level's name, remark and threshold, rounding each row's
 * background. The row is shaded as reached or locked by comparing the level value given at
 * construction with the entry's threshold.
 */
package com.torletor.module_chat.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.lib_http.bean.UserLoveInfoBean;
import com.torletor.module_chat.ChatResources;

import java.util.List;

public class ChatInvimacyAdapter extends BaseQuickAdapter<UserLoveInfoBean.ULoveListBean, BaseViewHolder> {

    /**
     * Level value that each row's threshold is compared against; a value equal to the threshold
     * counts as reached.
     */
    public Double levelInfo;

    public ChatInvimacyAdapter(List<UserLoveInfoBean.ULoveListBean> data,Double info) {
        super(ChatResources.ResourceIdsBlockOne.item_intimacy_level, data);
        levelInfo = info;
    }


    @Override
    public void convert(BaseViewHolder helper, UserLoveInfoBean.ULoveListBean item) {
        // The corners are rounded with radius 10 before the reached or locked colour is applied to
        // the same view.
        DetailBindingAdaptersKt.commonViewRadius(helper.getView(ChatResources.ChatIds.level_background), 10);
        if(levelInfo >= item.getNum()){
            helper.setBackgroundResource(ChatResources.ChatIds.level_background,ChatResources.Colors.level_reached_bg);
        }else {
            helper.setBackgroundResource(ChatResources.ChatIds.level_background,ChatResources.Colors.level_locked_bg);
        }
        helper.setText(ChatResources.ChatIds.tv_level_name,item.getLevelName());
        helper.setText(ChatResources.ChatIds.tv_level_remark,item.getRemark());
        // The threshold number is shown with a degree-Celsius sign appended.
        helper.setText(ChatResources.ChatIds.tv_level_num,item.getNum()+"℃");
    }
}
